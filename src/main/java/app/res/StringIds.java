/*
 * Holds integer ids for string resources as public static final int fields, laid out like
 * LayoutIds. Most values are inline compile-time constants, and the rest are blank finals set once
 * in the static initializer. Values rise in declaration order and never repeat. All of them lie
 * above every id in LayoutIds.
 */
package app.res;

/** String resource ids. */
public final class StringIds {

	/**
	 * LoadContent comes first because its capital L sorts before lowercase names. Its value,
	 * 2131689472, is the lowest here, one below abc_action_bar_home_description. Being a blank
	 * final, it is not a constant expression and cannot serve as a case label.
	 */
	public static final int LoadContent;

	public static final int abc_action_bar_home_description = 2131689473;

	public static final int abc_action_bar_home_description_format = 2131689474;

	public static final int abc_action_bar_home_subtitle_description_format = 2131689475;

	public static final int abc_action_bar_up_description = 2131689476;

	public static final int abc_action_menu_overflow_description = 2131689477;

	public static final int abc_action_mode_done = 2131689478;

	public static final int abc_activity_chooser_view_see_all = 2131689479;

	public static final int abc_activitychooserview_choose_application = 2131689480;

	public static final int abc_capital_off = 2131689481;

	public static final int abc_capital_on = 2131689482;

	public static final int abc_font_family_body_1_material = 2131689483;

	public static final int abc_font_family_body_2_material = 2131689484;

	public static final int abc_font_family_button_material = 2131689485;

	public static final int abc_font_family_caption_material = 2131689486;

	public static final int abc_font_family_display_1_material = 2131689487;

	public static final int abc_font_family_display_2_material = 2131689488;

	public static final int abc_font_family_display_3_material = 2131689489;

	public static final int abc_font_family_display_4_material = 2131689490;

	public static final int abc_font_family_headline_material = 2131689491;

	public static final int abc_font_family_menu_material = 2131689492;

	public static final int abc_font_family_subhead_material = 2131689493;

	public static final int abc_font_family_title_material = 2131689494;

	public static final int abc_search_hint = 2131689495;

	public static final int abc_searchview_description_clear = 2131689496;

	public static final int abc_searchview_description_query = 2131689497;

	public static final int abc_searchview_description_search = 2131689498;

	public static final int abc_searchview_description_submit = 2131689499;

	public static final int abc_searchview_description_voice = 2131689500;

	public static final int abc_shareactionprovider_share_with = 2131689501;

	public static final int abc_shareactionprovider_share_with_application = 2131689502;

	public static final int abc_toolbar_collapse_description = 2131689503;

	/**
	 * app_name gets 2131689507 in the static block. That leaves three unused values after
	 * abc_toolbar_collapse_description at 2131689503 and none before
	 * appbar_scrolling_view_behavior at 2131689508.
	 */
	public static final int app_name;

	public static final int appbar_scrolling_view_behavior = 2131689508;

	public static final int bottom_sheet_behavior = 2131689520;

	public static final int character_counter_pattern = 2131689525;

	public static final int data_product_tip = 2131689537;

	public static final int load_more;

	public static final int loadtitle;

	public static final int net_bad_signal;

	public static final int net_error;

	public static final int net_fail;

	public static final int net_succee = 2131689592;

	public static final int password_toggle_content_description = 2131689614;

	public static final int path_password_eye = 2131689615;

	public static final int path_password_eye_mask_strike_through = 2131689616;

	public static final int path_password_eye_mask_visible = 2131689617;

	public static final int path_password_strike_through = 2131689618;

	public static final int progressActivityEmptyContentPlaceholder = 2131689639;

	public static final int progressActivityEmptyTitlePlaceholder = 2131689640;

	public static final int progressActivityErrorButton = 2131689641;

	public static final int progressActivityErrorContentPlaceholder = 2131689642;

	public static final int progressActivityErrorTitlePlaceholder = 2131689643;

	public static final int research_report_tip = 2131689665;

	public static final int search_menu_title = 2131689667;

	public static final int status_bar_notification_info_overflow = 2131689688;

	/**
	 * The str_ fields switch between blank finals and inline constants, yet their ids still climb
	 * in name order, from str_cancel at 2131689757 to str_updata_db at 2131689998. A new entry
	 * must take a value no other field here holds.
	 */
	public static final int str_cancel;

	public static final int str_confirm;

	public static final int str_exit_app = 2131689786;

	public static final int str_help = 2131689793;

	public static final int str_init_data;

	public static final int str_more;

	public static final int str_no_data;

	public static final int str_no_info;

	public static final int str_no_more_data;

	public static final int str_select_date;

	public static final int str_server_tip;

	public static final int str_updata_db;

	static {
		// Every blank final above is assigned here exactly once, in declaration order. Java
		// rejects the class if any is left unassigned or assigned twice. The block runs once, when
		// the class is initialized.
		LoadContent = 2131689472;
		app_name = 2131689507;
		load_more = 2131689577;
		loadtitle = 2131689578;
		net_bad_signal = 2131689589;
		net_error = 2131689590;
		net_fail = 2131689591;
		str_cancel = 2131689757;
		str_confirm = 2131689769;
		str_init_data = 2131689813;
		str_more = 2131689833;
		str_no_data = 2131689838;
		str_no_info = 2131689839;
		str_no_more_data = 2131689840;
		str_select_date = 2131689920;
		str_server_tip = 2131689923;
		str_updata_db = 2131689998;
	}

}
