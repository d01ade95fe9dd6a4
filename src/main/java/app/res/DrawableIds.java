/*
 * Holds named int identifiers for drawable resources as public static final fields, so other code
 * can pass a readable name where an int id is expected. Every value in this class is distinct, and
 * the values rise strictly in declaration order, which follows the alphabetical order of the
 * names, from 2131230726 at the top to 2131231084 at the bottom. Most fields get a constant
 * initializer on their own line. Seventeen are declared blank and assigned once in the static
 * block at the end, still in their ascending slots. The class holds no other state and has no
 * methods.
 */
package app.res;

/**
 * Declared final, so no subclass can be made; every member is static, so code reads the ids
 * through the class name and never needs an instance.
 */
public final class DrawableIds {

  /**
   * Fields with a constant initializer like this one are compile-time constants, so the Java
   * compiler copies the number into each class that reads it; a changed value here only reaches
   * those classes once they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;

  public static final int abc_action_bar_item_background_material = 2131230727;

  public static final int abc_btn_borderless_material = 2131230728;

  public static final int abc_btn_check_material = 2131230729;

  /**
   * The numbered suffixes are part of the names and sort as text, so 000 precedes 015, and the ids
   * follow that order: 2131230730 then 2131230731.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;

  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;

  public static final int abc_btn_colored_material = 2131230732;

  public static final int abc_btn_default_mtrl_shape = 2131230733;

  public static final int abc_btn_radio_material = 2131230734;

  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;

  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;

  /**
   * From the top of the class through abc_vector_test the ids run without a break: 83 fields from
   * 2131230726 to 2131230808, each one higher than the field above.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;

  public static final int abc_cab_background_internal_bg = 2131230739;

  public static final int abc_cab_background_top_material = 2131230740;

  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;

  public static final int abc_control_background_material = 2131230742;

  public static final int abc_dialog_material_background = 2131230743;

  public static final int abc_edit_text_material = 2131230744;

  public static final int abc_ic_ab_back_material = 2131230745;

  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;

  public static final int abc_ic_clear_material = 2131230747;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;

  public static final int abc_ic_go_search_api_material = 2131230749;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;

  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;

  public static final int abc_ic_menu_overflow_material = 2131230752;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;

  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;

  public static final int abc_ic_search_api_material = 2131230756;

  public static final int abc_ic_star_black_16dp = 2131230757;

  public static final int abc_ic_star_black_36dp = 2131230758;

  public static final int abc_ic_star_black_48dp = 2131230759;

  public static final int abc_ic_star_half_black_16dp = 2131230760;

  public static final int abc_ic_star_half_black_36dp = 2131230761;

  public static final int abc_ic_star_half_black_48dp = 2131230762;

  public static final int abc_ic_voice_search_api_material = 2131230763;

  public static final int abc_item_background_holo_dark = 2131230764;

  public static final int abc_item_background_holo_light = 2131230765;

  public static final int abc_list_divider_mtrl_alpha = 2131230766;

  public static final int abc_list_focused_holo = 2131230767;

  public static final int abc_list_longpressed_holo = 2131230768;

  public static final int abc_list_pressed_holo_dark = 2131230769;

  public static final int abc_list_pressed_holo_light = 2131230770;

  public static final int abc_list_selector_background_transition_holo_dark = 2131230771;

  public static final int abc_list_selector_background_transition_holo_light = 2131230772;

  public static final int abc_list_selector_disabled_holo_dark = 2131230773;

  public static final int abc_list_selector_disabled_holo_light = 2131230774;

  public static final int abc_list_selector_holo_dark = 2131230775;

  public static final int abc_list_selector_holo_light = 2131230776;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230777;

  public static final int abc_popup_background_mtrl_mult = 2131230778;

  public static final int abc_ratingbar_indicator_material = 2131230779;

  public static final int abc_ratingbar_material = 2131230780;

  public static final int abc_ratingbar_small_material = 2131230781;

  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230782;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230783;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230784;

  public static final int abc_scrubber_primary_mtrl_alpha = 2131230785;

  public static final int abc_scrubber_track_mtrl_alpha = 2131230786;

  public static final int abc_seekbar_thumb_material = 2131230787;

  public static final int abc_seekbar_tick_mark_material = 2131230788;

  public static final int abc_seekbar_track_material = 2131230789;

  public static final int abc_spinner_mtrl_am_alpha = 2131230790;

  public static final int abc_spinner_textfield_background_material = 2131230791;

  public static final int abc_switch_thumb_material = 2131230792;

  public static final int abc_switch_track_mtrl_alpha = 2131230793;

  public static final int abc_tab_indicator_material = 2131230794;

  public static final int abc_tab_indicator_mtrl_alpha = 2131230795;

  public static final int abc_text_cursor_material = 2131230796;

  public static final int abc_text_select_handle_left_mtrl_dark = 2131230797;

  public static final int abc_text_select_handle_left_mtrl_light = 2131230798;

  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230799;

  public static final int abc_text_select_handle_middle_mtrl_light = 2131230800;

  public static final int abc_text_select_handle_right_mtrl_dark = 2131230801;

  public static final int abc_text_select_handle_right_mtrl_light = 2131230802;

  public static final int abc_textfield_activated_mtrl_alpha = 2131230803;

  public static final int abc_textfield_default_mtrl_alpha = 2131230804;

  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230805;

  public static final int abc_textfield_search_default_mtrl_alpha = 2131230806;

  public static final int abc_textfield_search_material = 2131230807;

  /**
   * This is the last of the consecutive run; the next field, alert, jumps to 2131230813, so no
   * field here holds 2131230809 through 2131230812. An id added between them must keep the
   * ascending order and must not reuse any existing value.
   */
  public static final int abc_vector_test = 2131230808;

  public static final int alert = 2131230813;

  /**
   * Blank final with no initializer: Java requires the static block below to assign it exactly
   * once, here 2131230814, which fits between alert at 2131230813 and avd_hide_password at
   * 2131230817. Because its value comes from the static block rather than a constant expression,
   * it is not a compile-time constant, so it cannot serve as a switch case label and is read from
   * this class at run time.
   */
  public static final int arrow;

  /**
   * Set to 2131230815 in the static block, one above arrow; the same blank-final rules apply.
   */
  public static final int arrow_rfall;

  /**
   * Set to 2131230816 in the static block, filling the last slot before avd_hide_password.
   */
  public static final int arrow_rise;

  public static final int avd_hide_password = 2131230817;

  public static final int avd_show_password = 2131230818;

  public static final int background_bluetranslucent = 2131230819;

  public static final int badge_titlebar = 2131230820;

  public static final int bg_contact_search = 2131230824;

  public static final int bg_contact_search_edittext = 2131230825;

  public static final int bg_header = 2131230826;

  public static final int bg_titlebar = 2131230829;

  /**
   * Gaps vary in size: bg_titlebar is 2131230829 and this field is 2131230847, a step of 18, while
   * the fields that follow climb by one again.
   */
  public static final int bottom_bg = 2131230847;

  public static final int btn_back = 2131230848;

  public static final int btn_bg_round_click = 2131230849;

  public static final int btn_click_text_color = 2131230850;

  public static final int btn_cue = 2131230851;

  public static final int btn_red = 2131230855;

  public static final int btn_rounded_enable_false = 2131230857;

  public static final int btn_rounded_normal_blue = 2131230858;

  public static final int btn_rounded_normal_gray = 2131230859;

  public static final int btn_rounded_pomegranate = 2131230860;

  public static final int btn_rounded_red = 2131230861;

  public static final int btn_rounded_selected_blue = 2131230862;

  public static final int btn_rounded_selected_gray = 2131230863;

  /**
   * Assigned 2131230864 in the static block, between btn_rounded_selected_gray at 2131230863 and
   * btn_selector at 2131230865. The run of consecutive values from 2131230857 to 2131230876
   * therefore has no hole, even though this field has no initializer here.
   */
  public static final int btn_rounded_white;

  public static final int btn_selector = 2131230865;

  /**
   * Assigned 2131230866 in the static block, one below btn_selector_of_gray.
   */
  public static final int btn_selector_of_blue;

  public static final int btn_selector_of_gray = 2131230867;

  public static final int btn_selector_of_red = 2131230868;

  public static final int btn_selector_of_white = 2131230869;

  public static final int btn_share = 2131230870;

  public static final int btn_yellow = 2131230871;

  public static final int button = 2131230872;

  public static final int button_arrow = 2131230873;

  public static final int button_bg = 2131230874;

  public static final int button_bg_pressed = 2131230875;

  public static final int button_selector = 2131230876;

  public static final int chips_edittext_gb = 2131230882;

  /**
   * Assigned 2131230884 in the static block; close_pushbanner_big follows at 2131230885.
   */
  public static final int close_pushbanner;

  public static final int close_pushbanner_big = 2131230885;

  /**
   * Assigned 2131230886 in the static block, one above close_pushbanner_big.
   */
  public static final int collapse;

  public static final int corners_bg = 2131230889;

  public static final int date_ar_left = 2131230891;

  public static final int date_ar_left2 = 2131230892;

  public static final int date_ar_right = 2131230893;

  public static final int date_ar_right2 = 2131230894;

  public static final int date_bg = 2131230895;

  /**
   * date_bg_no, date_bg_off and date_bg_on get 2131230896, 2131230897 and 2131230898 in the static
   * block, sitting between date_bg at 2131230895 and date_top at 2131230899.
   */
  public static final int date_bg_no;

  public static final int date_bg_off;

  public static final int date_bg_on;

  public static final int date_top = 2131230899;

  /**
   * Assigned 2131230900 in the static block, directly after date_top.
   */
  public static final int defult;

  public static final int design_bottom_navigation_item_background = 2131230902;

  public static final int design_fab_background = 2131230903;

  public static final int design_ic_visibility = 2131230904;

  public static final int design_ic_visibility_off = 2131230905;

  public static final int design_password_eye = 2131230906;

  public static final int design_snackbar_background = 2131230907;

  public static final int divider_horizontal = 2131230909;

  public static final int divider_horizontal_line = 2131230910;

  public static final int dot_grey = 2131230911;

  /**
   * Assigned 2131230912 in the static block, one above dot_grey at 2131230911.
   */
  public static final int dot_red;

  /**
   * Assigned 2131230914 in the static block; no field holds 2131230913.
   */
  public static final int expanded;

  public static final int fire = 2131230915;

  public static final int getcode_background = 2131230919;

  public static final int home_btn_bg = 2131230930;

  public static final int home_selector = 2131230932;

  public static final int ic_action_comment = 2131230934;

  public static final int ic_action_favor = 2131230935;

  public static final int ic_action_favor_normal = 2131230936;

  public static final int ic_action_favor_on_normal = 2131230937;

  public static final int ic_action_favor_on_pressed = 2131230938;

  public static final int ic_action_favor_pressed = 2131230939;

  public static final int ic_action_repost = 2131230940;

  public static final int ic_action_repost_normal = 2131230941;

  public static final int ic_action_repost_pressed = 2131230942;

  public static final int ic_action_write = 2131230943;

  public static final int ic_action_write_normal = 2131230944;

  public static final int ic_action_write_pressed = 2131230945;

  public static final int ic_new = 2131230953;

  public static final int icon_help = 2131230959;

  public static final int image_disable = 2131230962;

  public static final int img_no_network = 2131230963;

  /**
   * Assigned 2131230964 in the static block, one above img_no_network.
   */
  public static final int img_temp;

  public static final int jbshape = 2131230968;

  public static final int left_arrow = 2131230974;

  public static final int left_glide = 2131230975;

  public static final int left_glide_gray = 2131230976;

  public static final int left_selector = 2131230977;

  public static final int left_selector2 = 2131230978;

  public static final int list_item_selector = 2131230979;

  public static final int list_ongoing_holo = 2131230980;

  public static final int list_pressed_holo = 2131230981;

  public static final int listview_rounded_rectangle = 2131230982;

  public static final int listview_rounded_selectable = 2131230983;

  public static final int listview_selector_background = 2131230984;

  public static final int login_input = 2131230986;

  public static final int login_input_grey = 2131230987;

  public static final int login_input_white = 2131230988;

  public static final int maintab_toolbar_bg = 2131230992;

  public static final int mask_layout_bg = 2131230993;

  public static final int menu_apprec = 2131230994;

  public static final int menu_sync = 2131230995;

  public static final int navigation_empty_icon = 2131230996;

  public static final int notification_action_background = 2131230998;

  public static final int notification_bg = 2131230999;

  public static final int notification_bg_low = 2131231000;

  public static final int notification_bg_low_normal = 2131231001;

  public static final int notification_bg_low_pressed = 2131231002;

  public static final int notification_bg_normal = 2131231003;

  public static final int notification_bg_normal_pressed = 2131231004;

  public static final int notification_icon_background = 2131231005;

  public static final int notification_template_icon_bg = 2131231006;

  public static final int notification_template_icon_low_bg = 2131231007;

  public static final int notification_tile_bg = 2131231008;

  public static final int notify_panel_notification_icon_bg = 2131231009;

  /**
   * Assigned 2131231012 in the static block, between notify_panel_notification_icon_bg at
   * 2131231009 and progress at 2131231018.
   */
  public static final int person_defult;

  public static final int progress = 2131231018;

  public static final int progress_horizontal = 2131231020;

  public static final int progressbar_bg = 2131231021;

  public static final int refreshicon_titlebar = 2131231026;

  public static final int review_toolbar_normal = 2131231029;

  public static final int review_toolbar_pressed = 2131231030;

  public static final int right_arrow = 2131231031;

  public static final int right_glide = 2131231032;

  public static final int right_glide_gray = 2131231033;

  public static final int right_menu_btn = 2131231034;

  public static final int right_selector = 2131231035;

  public static final int right_selector2 = 2131231036;

  public static final int round_shape = 2131231037;

  public static final int rounded_corner_bg = 2131231038;

  public static final int security_progress = 2131231040;

  public static final int security_progress_bg = 2131231041;

  public static final int selector_item = 2131231042;

  public static final int selector_listview_item_split = 2131231043;

  public static final int selector_tab_background = 2131231048;

  /**
   * Assigned 2131231050 in the static block, two below shape_listview_item_split_back_normal at
   * 2131231052.
   */
  public static final int shape_current_bg;

  public static final int shape_listview_item_split_back_normal = 2131231052;

  public static final int shape_listview_item_split_back_pressed = 2131231053;

  /**
   * Assigned 2131231054 in the static block, one above shape_listview_item_split_back_pressed.
   */
  public static final int shape_normal_bg;

  public static final int share = 2131231061;

  public static final int share_2x = 2131231062;

  public static final int submit_item_selected = 2131231067;

  public static final int suffix = 2131231068;

  public static final int table_rounded_rectangle = 2131231075;

  public static final int table_rounded_selectable = 2131231076;

  public static final int table_title_rounded_rectangle = 2131231077;

  public static final int turn_to = 2131231083;

  /**
   * This is the highest id in the class, 2131231084. Every value here is positive and well below
   * Integer.MAX_VALUE of 2147483647, and any two ids differ by at most 358, so subtracting one
   * from another cannot overflow an int.
   */
  public static final int turn_to_2x = 2131231084;
  
  static {
    // Runs once, when the class is first initialized; any read of one of these blank-final fields
    // triggers that. Each assignment must target a field declared without an initializer, and
    // assigning one twice or leaving one out is a compile error. The assignments follow
    // declaration order, so the ascending sequence can be checked top to bottom.
    arrow = 2131230814;
    arrow_rfall = 2131230815;
    arrow_rise = 2131230816;
    btn_rounded_white = 2131230864;
    btn_selector_of_blue = 2131230866;
    close_pushbanner = 2131230884;
    collapse = 2131230886;
    date_bg_no = 2131230896;
    date_bg_off = 2131230897;
    date_bg_on = 2131230898;
    defult = 2131230900;
    dot_red = 2131230912;
    expanded = 2131230914;
    img_temp = 2131230964;
    person_defult = 2131231012;
    shape_current_bg = 2131231050;
    // Last assignment; a new blank-final field also needs its own assignment in this block, or the
    // class will not compile.
    shape_normal_bg = 2131231054;
  }
}
