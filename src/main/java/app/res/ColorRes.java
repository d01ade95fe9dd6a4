/*
 * Declares named public static final int constants, read as ColorRes.name, with no methods and no
 * mutable state. Every value starts with 0x7f06 and the list rises strictly from the first line to
 * the last, so no two names here share a value. None of them can equal a constant in AnimRes
 * (0x7f01...) or AttrRes (0x7f03...). The lines follow the character order of the names, with
 * upper case before lower case, and values are assigned along that order with a few gaps.
 */
package app.res;

/**
 * Each field is a static final int set from a literal, so Java treats it as a compile-time
 * constant. Its value is copied into every class that reads it, so a changed number reaches those
 * classes only when they are recompiled. The same rule allows the fields as case labels in a
 * switch. The class is final and cannot be subclassed, but it declares no constructor, so Java
 * still gives it a public no-argument one.
 */
public final class ColorRes {
	/**
	 * Names are case-sensitive: BLUE (0x7f060000) and blue (0x7f06003c) are separate constants
	 * with different values. The same holds for BROWN/brown, Grey/grey, LIGHTBLUE/lightblue,
	 * RED/red and YELLOW/yellow, so a wrong capital letter still compiles but selects another
	 * entry.
	 */
	public static final int BLUE=0x7f060000;
	public static final int BROWN=0x7f060001;
	public static final int GREEN=0x7f060002;
	public static final int GREEN2=0x7f060003;
	/**
	 * Grey (0x7f060004) comes before LIGHTBLUE (0x7f060005) because 'G' sorts before 'L'.
	 * LIGHTBLUE in turn comes before LightGray (0x7f060007) because 'I' sorts before 'i'.
	 */
	public static final int Grey=0x7f060004;
	public static final int LIGHTBLUE=0x7f060005;
	public static final int LIGHTGREEN=0x7f060006;
	public static final int LightGray=0x7f060007;
	public static final int Menubackground=0x7f060008;
	public static final int MenulistSelector=0x7f060009;
	public static final int RED=0x7f06000a;
	public static final int YELLOW=0x7f06000b;
	/**
	 * Lower-case names begin here, and the values keep counting up by one from YELLOW at
	 * 0x7f06000b, so this first one gets 0x7f06000c.
	 */
	public static final int abc_background_cache_hint_selector_material_dark=0x7f06000c;
	public static final int abc_background_cache_hint_selector_material_light=0x7f06000d;
	public static final int abc_btn_colored_borderless_text_material=0x7f06000e;
	public static final int abc_btn_colored_text_material=0x7f06000f;
	public static final int abc_color_highlight_material=0x7f060010;
	public static final int abc_hint_foreground_material_dark=0x7f060011;
	public static final int abc_hint_foreground_material_light=0x7f060012;
	public static final int abc_input_method_navigation_guard=0x7f060013;
	public static final int abc_primary_text_disable_only_material_dark=0x7f060014;
	public static final int abc_primary_text_disable_only_material_light=0x7f060015;
	public static final int abc_primary_text_material_dark=0x7f060016;
	public static final int abc_primary_text_material_light=0x7f060017;
	public static final int abc_search_url_text=0x7f060018;
	public static final int abc_search_url_text_normal=0x7f060019;
	public static final int abc_search_url_text_pressed=0x7f06001a;
	public static final int abc_search_url_text_selected=0x7f06001b;
	public static final int abc_secondary_text_material_dark=0x7f06001c;
	public static final int abc_secondary_text_material_light=0x7f06001d;
	public static final int abc_tint_btn_checkable=0x7f06001e;
	public static final int abc_tint_default=0x7f06001f;
	public static final int abc_tint_edittext=0x7f060020;
	public static final int abc_tint_seek_thumb=0x7f060021;
	public static final int abc_tint_spinner=0x7f060022;
	public static final int abc_tint_switch_thumb=0x7f060023;
	public static final int abc_tint_switch_track=0x7f060024;
	public static final int accent_material_dark=0x7f060025;
	public static final int accent_material_light=0x7f060026;
	public static final int accout_private_blue=0x7f060027;
	public static final int accout_private_brown=0x7f060028;
	public static final int accout_private_green=0x7f060029;
	public static final int accout_private_grey=0x7f06002a;
	public static final int accout_private_lightbrown=0x7f06002b;
	public static final int accout_private_lightgray=0x7f06002c;
	public static final int accout_private_red=0x7f06002d;
	public static final int accout_private_white=0x7f06002e;
	public static final int action_comment_bg=0x7f06002f;
	public static final int action_comment_bg_night=0x7f060030;
	public static final int action_comment_text=0x7f060031;
	public static final int action_comment_text_night=0x7f060032;
	public static final int activity_bg_color=0x7f060033;
	public static final int activity_bg_color_night=0x7f060034;
	public static final int alpha_00=0x7f060035;
	public static final int alpha_white=0x7f060036;
	/**
	 * Many entries come in _dark and _light pairs. The dark name sorts first and the two values
	 * are one apart, as with background_material_dark at 0x7f060039 and background_material_light
	 * at 0x7f06003a.
	 */
	public static final int background_floating_material_dark=0x7f060037;
	public static final int background_floating_material_light=0x7f060038;
	public static final int background_material_dark=0x7f060039;
	public static final int background_material_light=0x7f06003a;
	public static final int black=0x7f06003b;
	public static final int blue=0x7f06003c;
	public static final int bright_foreground_disabled_material_dark=0x7f06003d;
	public static final int bright_foreground_disabled_material_light=0x7f06003e;
	public static final int bright_foreground_inverse_material_dark=0x7f06003f;
	public static final int bright_foreground_inverse_material_light=0x7f060040;
	public static final int bright_foreground_material_dark=0x7f060041;
	public static final int bright_foreground_material_light=0x7f060042;
	public static final int brown=0x7f060043;
	public static final int btn=0x7f060044;
	public static final int button_material_dark=0x7f060045;
	public static final int button_material_light=0x7f060046;
	public static final int calendar_item=0x7f060047;
	/**
	 * The values jump from calendar_item at 0x7f060047 to chart_color_01 at 0x7f06004c, so no name
	 * here has 0x7f060048 through 0x7f06004b. The twenty chart_color entries then run without a
	 * gap up to chart_color_20 at 0x7f06005f, and their two-digit suffixes keep name order and
	 * numeric order the same.
	 */
	public static final int chart_color_01=0x7f06004c;
	public static final int chart_color_02=0x7f06004d;
	public static final int chart_color_03=0x7f06004e;
	public static final int chart_color_04=0x7f06004f;
	public static final int chart_color_05=0x7f060050;
	public static final int chart_color_06=0x7f060051;
	public static final int chart_color_07=0x7f060052;
	public static final int chart_color_08=0x7f060053;
	public static final int chart_color_09=0x7f060054;
	public static final int chart_color_10=0x7f060055;
	public static final int chart_color_11=0x7f060056;
	public static final int chart_color_12=0x7f060057;
	public static final int chart_color_13=0x7f060058;
	public static final int chart_color_14=0x7f060059;
	public static final int chart_color_15=0x7f06005a;
	public static final int chart_color_16=0x7f06005b;
	public static final int chart_color_17=0x7f06005c;
	public static final int chart_color_18=0x7f06005d;
	public static final int chart_color_19=0x7f06005e;
	public static final int chart_color_20=0x7f06005f;
	public static final int chocolate=0x7f060060;
	/**
	 * 0x7f060061 is skipped between chocolate and darkgreen, so a value cannot be worked out from
	 * a line's position in this list.
	 */
	public static final int darkgreen=0x7f060062;
	public static final int darkpurple=0x7f060063;
	public static final int darkturquoise=0x7f060064;
	public static final int design_bottom_navigation_shadow_color=0x7f060065;
	public static final int design_error=0x7f060066;
	public static final int design_fab_shadow_end_color=0x7f060067;
	public static final int design_fab_shadow_mid_color=0x7f060068;
	public static final int design_fab_shadow_start_color=0x7f060069;
	public static final int design_fab_stroke_end_inner_color=0x7f06006a;
	public static final int design_fab_stroke_end_outer_color=0x7f06006b;
	public static final int design_fab_stroke_top_inner_color=0x7f06006c;
	public static final int design_fab_stroke_top_outer_color=0x7f06006d;
	public static final int design_snackbar_background_color=0x7f06006e;
	public static final int design_textinput_error_color_dark=0x7f06006f;
	public static final int design_textinput_error_color_light=0x7f060070;
	public static final int design_tint_password_toggle=0x7f060071;
	public static final int detail_activity_bg_color=0x7f060072;
	public static final int detail_activity_bg_color_night=0x7f060073;
	public static final int detail_divider_day=0x7f060074;
	public static final int detail_divider_night=0x7f060075;
	public static final int dim_foreground_disabled_material_dark=0x7f060076;
	public static final int dim_foreground_disabled_material_light=0x7f060077;
	public static final int dim_foreground_material_dark=0x7f060078;
	public static final int dim_foreground_material_light=0x7f060079;
	public static final int divider_bg_color=0x7f06007a;
	public static final int foreground_material_dark=0x7f06007b;
	public static final int foreground_material_light=0x7f06007c;
	public static final int fragment_home=0x7f06007d;
	public static final int fund_investment_grey=0x7f06007e;
	public static final int fund_investment_lightgrey=0x7f06007f;
	public static final int grey=0x7f060080;
	public static final int highlighted_text_material_dark=0x7f060081;
	public static final int highlighted_text_material_light=0x7f060082;
	public static final int indigo=0x7f060083;
	public static final int intervalColor1=0x7f060084;
	public static final int intervalColor2=0x7f060085;
	public static final int lightblue=0x7f060086;
	public static final int list_text_select_color=0x7f060087;
	public static final int main_bg_color=0x7f060088;
	public static final int material_blue_grey_800=0x7f060089;
	public static final int material_blue_grey_900=0x7f06008a;
	public static final int material_blue_grey_950=0x7f06008b;
	public static final int material_deep_teal_200=0x7f06008c;
	public static final int material_deep_teal_500=0x7f06008d;
	public static final int material_grey_100=0x7f06008e;
	public static final int material_grey_300=0x7f06008f;
	/**
	 * Names sort as text, not as numbers. material_grey_50 (0x7f060090) comes after
	 * material_grey_300 (0x7f06008f) and before material_grey_600 (0x7f060091), because '5' sorts
	 * after '3' and before '6'.
	 */
	public static final int material_grey_50=0x7f060090;
	public static final int material_grey_600=0x7f060091;
	public static final int material_grey_800=0x7f060092;
	public static final int material_grey_850=0x7f060093;
	public static final int material_grey_900=0x7f060094;
	public static final int mc=0x7f060095;
	/**
	 * menu10_normal_color_concrete (0x7f060096) sits ahead of menu1_normal_color_turquoise
	 * (0x7f060098) because '0' sorts before '_'. Within each menuN pair the normal name comes
	 * first and the selected name follows one value later.
	 */
	public static final int menu10_normal_color_concrete=0x7f060096;
	public static final int menu10_selected_color_asbestos=0x7f060097;
	public static final int menu1_normal_color_turquoise=0x7f060098;
	public static final int menu1_selected_color_greensea=0x7f060099;
	public static final int menu2_normal_color_emerald=0x7f06009a;
	public static final int menu2_selected_color_nephritis=0x7f06009b;
	public static final int menu3_normal_color_petermannriver=0x7f06009c;
	public static final int menu3_selected_color_belizehole=0x7f06009d;
	public static final int menu4_normal_color_amethyst=0x7f06009e;
	public static final int menu4_selected_color_wisteria=0x7f06009f;
	public static final int menu5_normal_color_wetasphalt=0x7f0600a0;
	public static final int menu5_selected_color_midnightblue=0x7f0600a1;
	public static final int menu6_normal_color_sunflower=0x7f0600a2;
	public static final int menu6_selected_color_orange=0x7f0600a3;
	public static final int menu7_normal_color_carrot=0x7f0600a4;
	public static final int menu7_selected_color_pumpkin=0x7f0600a5;
	public static final int menu8_normal_color_alizarin=0x7f0600a6;
	public static final int menu8_selected_color_pomegranate=0x7f0600a7;
	public static final int menu9_normal_color_clouds=0x7f0600a8;
	public static final int menu9_selected_color_silver=0x7f0600a9;
	public static final int menu_blue=0x7f0600aa;
	public static final int menu_brown=0x7f0600ab;
	public static final int menu_yellow=0x7f0600ac;
	public static final int noMonth=0x7f0600ad;
	public static final int notification_action_color_filter=0x7f0600ae;
	public static final int notification_icon_bg_color=0x7f0600af;
	public static final int notification_material_background_media_default_color=0x7f0600b0;
	public static final int primary_dark_material_dark=0x7f0600b1;
	public static final int primary_dark_material_light=0x7f0600b2;
	public static final int primary_material_dark=0x7f0600b3;
	public static final int primary_material_light=0x7f0600b4;
	public static final int primary_text_default_material_dark=0x7f0600b5;
	public static final int primary_text_default_material_light=0x7f0600b6;
	public static final int primary_text_disabled_material_dark=0x7f0600b7;
	public static final int primary_text_disabled_material_light=0x7f0600b8;
	public static final int purple=0x7f0600b9;
	public static final int red=0x7f0600ba;
	public static final int ripple_material_dark=0x7f0600bb;
	public static final int ripple_material_light=0x7f0600bc;
	public static final int secondary_text_default_material_dark=0x7f0600bd;
	public static final int secondary_text_default_material_light=0x7f0600be;
	public static final int secondary_text_disabled_material_dark=0x7f0600bf;
	public static final int secondary_text_disabled_material_light=0x7f0600c0;
	public static final int switch_thumb_disabled_material_dark=0x7f0600c1;
	public static final int switch_thumb_disabled_material_light=0x7f0600c2;
	public static final int switch_thumb_material_dark=0x7f0600c3;
	public static final int switch_thumb_material_light=0x7f0600c4;
	public static final int switch_thumb_normal_material_dark=0x7f0600c5;
	public static final int switch_thumb_normal_material_light=0x7f0600c6;
	public static final int tab_selector_tv_color=0x7f0600c7;
	public static final int table_line=0x7f0600c8;
	public static final int table_line_color=0x7f0600c9;
	public static final int table_title=0x7f0600ca;
	public static final int text=0x7f0600cb;
	/**
	 * 0x7f0600cc is unused: text is 0x7f0600cb and title_text_color follows at 0x7f0600cd.
	 */
	public static final int title_text_color=0x7f0600cd;
	public static final int title_text_color_night=0x7f0600ce;
	public static final int toolbar_bg=0x7f0600cf;
	public static final int toolbar_bg_night=0x7f0600d0;
	public static final int translucent_background=0x7f0600d1;
	public static final int type_color_1=0x7f0600d2;
	/**
	 * type_color_10 (0x7f0600d3) comes right after type_color_1 (0x7f0600d2) and before
	 * type_color_2 (0x7f0600d4), again by text order. The value of type_color_N therefore does not
	 * grow with N.
	 */
	public static final int type_color_10=0x7f0600d3;
	public static final int type_color_2=0x7f0600d4;
	public static final int type_color_3=0x7f0600d5;
	public static final int type_color_4=0x7f0600d6;
	public static final int type_color_5=0x7f0600d7;
	public static final int type_color_6=0x7f0600d8;
	public static final int type_color_7=0x7f0600d9;
	public static final int type_color_8=0x7f0600da;
	public static final int type_color_9=0x7f0600db;
	public static final int type_green=0x7f0600dc;
	public static final int type_light_blue=0x7f0600dd;
	public static final int type_light_brown=0x7f0600de;
	public static final int type_light_grey=0x7f0600df;
	public static final int type_light_indigo=0x7f0600e0;
	public static final int type_light_red=0x7f0600e1;
	public static final int type_light_yellow=0x7f0600e2;
	public static final int type_yellow=0x7f0600e3;
	public static final int white=0x7f0600e4;
	public static final int yellow=0x7f0600e5;
	public static final int zr_divider_color=0x7f0600e6;
	public static final int zr_newdarkgray=0x7f0600e7;
	public static final int zr_quote_red=0x7f0600e8;
	public static final int zu_choose_left_item_bg=0x7f0600e9;
	public static final int zu_choose_left_item_diveder=0x7f0600ea;
	/**
	 * Each value is written as a literal rather than derived from its neighbour, so adding or
	 * removing a line leaves every other constant unchanged. This last value, 0x7f0600eb, is the
	 * highest in the class.
	 */
	public static final int zu_choose_right_item_bg=0x7f0600eb;
}
