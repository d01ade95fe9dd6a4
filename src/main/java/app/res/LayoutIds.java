/*
 * Holds integer ids for layout resources as public static final int fields, so other code can name
 * each layout by a field instead of a literal number. Most fields are compile-time constants set
 * where they are declared. The rest are blank finals that get their values in the static
 * initializer at the end of the class. Both kinds read the same at use sites, but only the
 * constants are inlined into calling classes by the Java compiler and can appear as case labels or
 * annotation values.
 */
package app.res;

/** Layout resource ids. */
public final class LayoutIds {

	/**
	 * Values rise in declaration order, which follows the alphabetical order of the names. From
	 * here through action_view each id is one more than the one before, e.g. 2131427329 -
	 * 2131427328 = 1 for the next field. Every value must stay unique in this class, or two names
	 * would denote the same layout.
	 */
	public static final int abc_action_bar_title_item = 2131427328;

	public static final int abc_action_bar_up_container = 2131427329;

	public static final int abc_action_bar_view_list_nav_layout = 2131427330;

	public static final int abc_action_menu_item_layout = 2131427331;

	public static final int abc_action_menu_layout = 2131427332;

	public static final int abc_action_mode_bar = 2131427333;

	public static final int abc_action_mode_close_item_material = 2131427334;

	public static final int abc_activity_chooser_view = 2131427335;

	public static final int abc_activity_chooser_view_list_item = 2131427336;

	public static final int abc_alert_dialog_button_bar_material = 2131427337;

	public static final int abc_alert_dialog_material = 2131427338;

	public static final int abc_alert_dialog_title_material = 2131427339;

	public static final int abc_dialog_title_material = 2131427340;

	public static final int abc_expanded_menu_layout = 2131427341;

	public static final int abc_list_menu_item_checkbox = 2131427342;

	public static final int abc_list_menu_item_icon = 2131427343;

	public static final int abc_list_menu_item_layout = 2131427344;

	public static final int abc_list_menu_item_radio = 2131427345;

	public static final int abc_popup_menu_header_item_layout = 2131427346;

	public static final int abc_popup_menu_item_layout = 2131427347;

	public static final int abc_screen_content_include = 2131427348;

	public static final int abc_screen_simple = 2131427349;

	public static final int abc_screen_simple_overlay_action_mode = 2131427350;

	public static final int abc_screen_toolbar = 2131427351;

	public static final int abc_search_dropdown_item_icons_2line = 2131427352;

	public static final int abc_search_view = 2131427353;

	public static final int abc_select_dialog_material = 2131427354;

	public static final int action_view = 2131427355;

	/**
	 * The run jumps here from 2131427355 to 2131427371, so ids need not be contiguous. A new entry
	 * must not reuse a value held by any field, including those assigned in the static block.
	 */
	public static final int ad_dialog_content_layout = 2131427371;

	/**
	 * Declared without a value, this is a blank final that gets 2131427373 in the static
	 * initializer. It is not a compile-time constant, so it cannot be a case label, and callers
	 * read it from this class at run time instead of copying the number in.
	 */
	public static final int alert_dialog_select_date;

	public static final int anim_dialog_layout = 2131427374;

	public static final int bulletin_board_layout = 2131427375;

	public static final int design_bottom_navigation_item = 2131427381;

	public static final int design_bottom_sheet_dialog = 2131427382;

	public static final int design_layout_snackbar = 2131427383;

	public static final int design_layout_snackbar_include = 2131427384;

	public static final int design_layout_tab_icon = 2131427385;

	public static final int design_layout_tab_text = 2131427386;

	public static final int design_menu_item_action_area = 2131427387;

	public static final int design_navigation_item = 2131427388;

	public static final int design_navigation_item_header = 2131427389;

	public static final int design_navigation_item_separator = 2131427390;

	public static final int design_navigation_item_subheader = 2131427391;

	public static final int design_navigation_menu = 2131427392;

	public static final int design_navigation_menu_item = 2131427393;

	public static final int design_text_input_password_icon = 2131427394;

	public static final int dialog_initmate = 2131427395;

	public static final int fragment_private_fund_company_executive_part_time = 2131427423;

	public static final int galaxy_action_view = 2131427454;

	/**
	 * From here the galaxy_ fields mix inline constants with blank finals set in the static block,
	 * yet all stay in one ascending run. For example, galaxy_expandable_listview_child_item at
	 * 2131427466 sits between the statically set 2131427465 and 2131427467.
	 */
	public static final int galaxy_activity_calendar;

	public static final int galaxy_activity_galaxy_webview;

	public static final int galaxy_activity_search_main;

	public static final int galaxy_activity_update_ip;

	public static final int galaxy_app_bar;

	public static final int galaxy_base;

	public static final int galaxy_calendar_item;

	public static final int galaxy_child_item;

	public static final int galaxy_chips_edittext;

	public static final int galaxy_css_horizontal_scrollview_layout;

	public static final int galaxy_expandable_listview_child_item = 2131427466;

	public static final int galaxy_fragment_crew_intro;

	public static final int galaxy_fragment_crew_intro_detail;

	public static final int galaxy_fragment_data_product;

	public static final int galaxy_fragment_general_content;

	public static final int galaxy_fragment_help;

	public static final int galaxy_fragment_research_report;

	public static final int galaxy_general_list;

	public static final int galaxy_general_list_item;

	public static final int galaxy_general_page;

	public static final int galaxy_grid_crew_intro_item;

	public static final int galaxy_group_item;

	public static final int galaxy_layout_retry;

	public static final int galaxy_layout_toast;

	public static final int galaxy_listfooter_more;

	public static final int galaxy_listview_general_item;

	public static final int galaxy_listview_head;

	public static final int galaxy_menu_group_item = 2131427489;

	public static final int galaxy_no_network = 2131427490;

	public static final int galaxy_openclosefundlisthead;

	public static final int galaxy_progressdialog;

	public static final int galaxy_search_view_app_bar;

	public static final int galaxy_searchbar = 2131427495;

	public static final int grid_general_item = 2131427497;

	public static final int grid_home_item = 2131427498;

	/**
	 * grid_multiple_choices_menu_item, grid_sellapplicabil_item and grid_single_choose_menu_item
	 * get 2131427499 to 2131427501 in the static block. That fills the run between grid_home_item
	 * at 2131427498 and grid_single_choose_menu_layout at 2131427502.
	 */
	public static final int grid_multiple_choices_menu_item;

	public static final int grid_sellapplicabil_item;

	public static final int grid_single_choose_menu_item;

	public static final int grid_single_choose_menu_layout = 2131427502;

	public static final int grid_single_choose_menus_layout;

	public static final int gridview_item = 2131427504;

	public static final int gridview_layout = 2131427505;

	public static final int heihei = 2131427506;

	public static final int list_more_item = 2131427515;

	/**
	 * The notification_ ids form an unbroken run from 2131427518 to 2131427532, which is fifteen
	 * values for the fifteen fields through notification_template_part_time.
	 */
	public static final int notification_action = 2131427518;

	public static final int notification_action_tombstone = 2131427519;

	public static final int notification_media_action = 2131427520;

	public static final int notification_media_cancel_action = 2131427521;

	public static final int notification_template_big_media = 2131427522;

	public static final int notification_template_big_media_custom = 2131427523;

	public static final int notification_template_big_media_narrow = 2131427524;

	public static final int notification_template_big_media_narrow_custom = 2131427525;

	public static final int notification_template_custom_big = 2131427526;

	public static final int notification_template_icon_group = 2131427527;

	public static final int notification_template_lines_media = 2131427528;

	public static final int notification_template_media = 2131427529;

	public static final int notification_template_media_custom = 2131427530;

	public static final int notification_template_part_chronometer = 2131427531;

	public static final int notification_template_part_time = 2131427532;

	public static final int progress_empty_custom_view = 2131427535;

	public static final int progress_empty_view = 2131427536;

	public static final int progress_error_view = 2131427537;

	public static final int progress_error_view_small = 2131427538;

	public static final int progress_loading_view = 2131427539;

	public static final int search_list_item = 2131427540;

	public static final int select_dialog_item_material = 2131427541;

	public static final int select_dialog_multichoice_material = 2131427542;

	public static final int select_dialog_singlechoice_material = 2131427543;

	public static final int select_layout_remark = 2131427562;

	public static final int support_simple_spinner_dropdown_item = 2131427566;

	public static final int tool_bar = 2131427574;

	/**
	 * This is the highest layout id, 2131427575, and it still lies below the lowest id in
	 * StringIds, 2131689472, so the two classes share no value.
	 */
	public static final int viewpager_item = 2131427575;

	static {
		// Java requires each blank final static field to be assigned exactly once before this
		// block ends. Dropping an assignment for a field still declared without a value, or adding
		// a second one, fails to compile. The block runs once, when the class is initialized, for
		// example on the first read of one of these blank finals.
		alert_dialog_select_date = 2131427373;
		galaxy_activity_calendar = 2131427455;
		galaxy_activity_galaxy_webview = 2131427456;
		galaxy_activity_search_main = 2131427457;
		galaxy_activity_update_ip = 2131427458;
		galaxy_app_bar = 2131427459;
		galaxy_base = 2131427461;
		galaxy_calendar_item = 2131427462;
		galaxy_child_item = 2131427463;
		galaxy_chips_edittext = 2131427464;
		galaxy_css_horizontal_scrollview_layout = 2131427465;
		galaxy_fragment_crew_intro = 2131427467;
		galaxy_fragment_crew_intro_detail = 2131427468;
		galaxy_fragment_data_product = 2131427469;
		galaxy_fragment_general_content = 2131427470;
		galaxy_fragment_help = 2131427471;
		galaxy_fragment_research_report = 2131427472;
		galaxy_general_list = 2131427473;
		galaxy_general_list_item = 2131427474;
		galaxy_general_page = 2131427475;
		galaxy_grid_crew_intro_item = 2131427477;
		galaxy_group_item = 2131427479;
		galaxy_layout_retry = 2131427480;
		galaxy_layout_toast = 2131427481;
		galaxy_listfooter_more = 2131427482;
		galaxy_listview_general_item = 2131427485;
		galaxy_listview_head = 2131427486;
		galaxy_openclosefundlisthead = 2131427491;
		galaxy_progressdialog = 2131427492;
		galaxy_search_view_app_bar = 2131427494;
		grid_multiple_choices_menu_item = 2131427499;
		grid_sellapplicabil_item = 2131427500;
		grid_single_choose_menu_item = 2131427501;
		// No assignment here reads another field, so their order has no effect. Matching the
		// declaration order makes each field easy to pair with its value.
		grid_single_choose_menus_layout = 2131427503;
	}

}
