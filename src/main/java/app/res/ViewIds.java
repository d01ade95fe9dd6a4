/*
 * Holds 320 named int constants and nothing else: no methods, no instance state, no call order.
 * The names are sorted by plain character code, so uppercase-initial names come ahead of lowercase
 * ones, and a digit or a capital sorts before an underscore. The values rise strictly along that
 * same order from 2131296256 to 2131296926, so every value is distinct and a lookup from number to
 * name finds at most one match. The top value stays below 2131361792, the lowest value in
 * DimenIds, so no int here equals one there.
 */
package app.res;

/** id */
public final class ViewIds {

    /**
     * Lowest value in the class; every later constant holds a larger number, so code that walks
     * these values in order can treat 2131296256 as the floor.
     */
    public static final int Bulletin_board_RelativeLayout = 2131296256;

    /**
     * Java names are case-sensitive, so this constant and the lowercase normal further down are
     * separate fields with separate values (2131296260 here, 2131296774 there); using one in place
     * of the other still compiles.
     */
    public static final int NORMAL = 2131296260;

    /**
     * The three SET_ names sort by the word after the prefix, MAX before SCOPE before STR, and
     * take 2131296265, 2131296266 and 2131296267 in that order.
     */
    public static final int SET_MAX_VALUE = 2131296265;

    public static final int SET_SCOPE_VALUE = 2131296266;

    public static final int SET_STR_LENGTH = 2131296267;

    /**
     * A digit sorts before an underscore in character order, so action0 at 2131296269 comes ahead
     * of action_bar and opens the lowercase run.
     */
    public static final int action0 = 2131296269;

    public static final int action_bar = 2131296270;

    public static final int action_bar_activity_content = 2131296271;

    /**
     * A new name keeps values rising with name order only if its number falls strictly between its
     * neighbours' numbers. Between consecutive values such as 2131296272 and 2131296273 no such
     * number exists, so inserting there means renumbering later constants.
     */
    public static final int action_bar_container = 2131296272;

    public static final int action_bar_root = 2131296273;

    public static final int action_bar_spinner = 2131296274;

    public static final int action_bar_subtitle = 2131296275;

    public static final int action_bar_title = 2131296276;

    public static final int action_comment_count = 2131296277;

    public static final int action_container = 2131296278;

    public static final int action_context_bar = 2131296279;

    public static final int action_divider = 2131296280;

    public static final int action_favor = 2131296281;

    public static final int action_image = 2131296282;

    public static final int action_menu_divider = 2131296283;

    public static final int action_menu_presenter = 2131296284;

    public static final int action_mode_bar = 2131296285;

    public static final int action_mode_bar_stub = 2131296286;

    public static final int action_mode_close_button = 2131296287;

    public static final int action_otherview = 2131296288;

    public static final int action_repost = 2131296289;

    public static final int action_text = 2131296290;

    public static final int action_view_comment = 2131296291;

    public static final int action_write_comment = 2131296292;

    public static final int actions = 2131296293;

    public static final int activity_chooser_view_content = 2131296294;

    public static final int ad_root_content = 2131296295;

    public static final int add = 2131296296;

    public static final int alertTitle = 2131296297;

    public static final int all = 2131296298;

    public static final int always = 2131296299;

    public static final int anim_back_view = 2131296300;

    public static final int anim_container = 2131296301;

    public static final int auto = 2131296302;

    /**
     * Adjacent names need not hold adjacent numbers: auto has 2131296302 and this one 2131296304,
     * a step of 2. Never derive one constant from another by adding 1.
     */
    public static final int beginning = 2131296304;

    public static final int bottom = 2131296305;

    public static final int buile_board_id = 2131296307;

    public static final int bulletion_image = 2131296308;

    public static final int buttonPanel = 2131296309;

    public static final int calendar_main = 2131296311;

    public static final int cancel_action = 2131296312;

    public static final int center = 2131296314;

    public static final int center_horizontal = 2131296317;

    public static final int center_vertical = 2131296318;

    public static final int checkbox = 2131296322;

    public static final int chronometer = 2131296323;

    public static final int clip_horizontal = 2131296325;

    public static final int clip_vertical = 2131296326;

    public static final int collapseActionView = 2131296327;

    /**
     * contentPanel comes before content_frame because capital P sorts ahead of an underscore; a
     * new name placed by any other rule would break the match between name order and value order.
     */
    public static final int contentPanel = 2131296333;

    public static final int content_frame = 2131296334;

    public static final int custom = 2131296335;

    public static final int customPanel = 2131296336;

    public static final int decor_content_parent = 2131296337;

    public static final int default_activity_button = 2131296338;

    public static final int design_bottom_sheet = 2131296339;

    public static final int design_menu_item_action_area = 2131296340;

    public static final int design_menu_item_action_area_stub = 2131296341;

    public static final int design_menu_item_text = 2131296342;

    public static final int design_navigation_view = 2131296343;

    public static final int disableHome = 2131296347;

    public static final int edit_query = 2131296348;

    public static final int edtTxt1 = 2131296349;

    public static final int emptyStateContentTextView = 2131296350;

    public static final int emptyStateImageView = 2131296351;

    public static final int emptyStateRelativeLayout = 2131296352;

    public static final int emptyStateTitleTextView = 2131296353;

    /**
     * emptyStateTitleTextView, emptyViewRelativeLayout and empty_textview take 2131296353,
     * 2131296354 and 2131296355, following the order capital S, then capital V, then underscore.
     */
    public static final int emptyViewRelativeLayout = 2131296354;

    public static final int empty_textview = 2131296355;

    public static final int end = 2131296356;

    public static final int end_padder = 2131296357;

    public static final int enterAlways = 2131296358;

    public static final int enterAlwaysCollapsed = 2131296359;

    public static final int errorStateButton = 2131296360;

    public static final int errorStateContentTextView = 2131296361;

    public static final int errorStateImageView = 2131296362;

    public static final int errorStateRelativeLayout = 2131296363;

    public static final int errorViewRelativeLayout = 2131296364;

    /**
     * Each value is a compile-time constant and all 320 differ, so any subset of these names can
     * serve as case labels in one switch; a repeated number would be a compile error there.
     */
    public static final int error_view = 2131296365;

    public static final int exitUntilCollapsed = 2131296366;

    public static final int expand_activities_button = 2131296367;

    public static final int expanded_menu = 2131296368;

    public static final int fill = 2131296369;

    public static final int fill_horizontal = 2131296370;

    public static final int fill_vertical = 2131296371;

    public static final int fixed = 2131296376;

    public static final int fl_content_container = 2131296377;

    public static final int fragment_more_image = 2131296388;

    public static final int frame_layout = 2131296392;

    public static final int galaxy_menu_image = 2131296397;

    /**
     * Like every field here, this value is copied into each reader's bytecode at compile time, so
     * renumbering it without recompiling those readers leaves them comparing against the old
     * number.
     */
    public static final int gridView_id = 2131296400;

    public static final int grid_single_linear = 2131296401;

    public static final int head_arrowImageView = 2131296403;

    public static final int head_contentLayout = 2131296404;

    public static final int head_lastUpdatedTextView = 2131296405;

    public static final int head_progressBar = 2131296406;

    public static final int head_tipsTextView = 2131296407;

    public static final int home = 2131296408;

    public static final int homeAsUp = 2131296409;

    public static final int icon = 2131296414;

    public static final int icon_group = 2131296415;

    public static final int ifRoom = 2131296416;

    public static final int image = 2131296417;

    public static final int indicator = 2131296418;

    public static final int info = 2131296419;

    public static final int item_touch_helper_previous_elevation = 2131296421;

    public static final int ivLeft = 2131296422;

    public static final int ivLeftPreYear = 2131296423;

    public static final int ivRight = 2131296424;

    public static final int ivRightNextYear = 2131296425;

    public static final int iv_close = 2131296426;

    public static final int largeLabel = 2131296427;

    public static final int layout_max_bar = 2131296430;

    public static final int layout_min_bar = 2131296431;

    public static final int layout_search_bar = 2131296432;

    public static final int left = 2131296433;

    public static final int line1 = 2131296434;

    public static final int line3 = 2131296435;

    public static final int listMode = 2131296437;

    public static final int list_item = 2131296438;

    public static final int load_more = 2131296439;

    public static final int loadingStateProgressBar = 2131296440;

    public static final int loadingStateRelativeLayout = 2131296441;

    public static final int loading_text = 2131296442;

    public static final int loading_view = 2131296443;

    /**
     * Start of the names made of m plus a capital letter, which run up to 2131296761. They all
     * sort ahead of main_layout at 2131296762 because capitals precede lowercase letters.
     */
    public static final int mBtnCancel = 2131296449;

    public static final int mBtnConfirm = 2131296451;

    public static final int mBtnConfirmIp = 2131296452;

    public static final int mBtnGuest = 2131296454;

    public static final int mBtnQuery = 2131296459;

    public static final int mBtnReload = 2131296462;

    public static final int mBtnRetry = 2131296464;

    public static final int mBtnSendEmail = 2131296466;

    public static final int mBtnShare = 2131296467;

    public static final int mCbContent = 2131296472;

    public static final int mEtMaxScore = 2131296487;

    public static final int mEtMinScore = 2131296488;

    public static final int mEtSearch = 2131296498;

    public static final int mExpandLVContent = 2131296502;

    /**
     * Sorts after mExpandLVContent because capital V precedes lowercase i, so the values step from
     * 2131296502 to 2131296503 in that order.
     */
    public static final int mExpandListView = 2131296503;

    public static final int mFrameBack = 2131296505;

    public static final int mFrameHelp = 2131296506;

    public static final int mFrameShare = 2131296510;

    public static final int mFrameUpdate = 2131296512;

    public static final int mGalaxyHorizontalScrollView = 2131296513;

    public static final int mGvDevelop = 2131296515;

    public static final int mGvOperating = 2131296525;

    public static final int mGvPrincipal = 2131296526;

    public static final int mGvResearcher = 2131296534;

    public static final int mInSearchBar = 2131296539;

    public static final int mItemChageOrientation = 2131296540;

    public static final int mIvAdImage = 2131296541;

    public static final int mIvArrow = 2131296544;

    public static final int mIvArrowLeft = 2131296545;

    public static final int mIvArrowRight = 2131296546;

    public static final int mIvArrowUnitValue = 2131296547;

    public static final int mIvMenuIcon = 2131296551;

    public static final int mIvPersonImage = 2131296552;

    public static final int mIvPic = 2131296553;

    public static final int mIvTopRefresh = 2131296555;

    public static final int mLContent = 2131296558;

    public static final int mLMore = 2131296563;

    public static final int mLOperate = 2131296564;

    public static final int mLPic = 2131296565;

    public static final int mLReloadView = 2131296566;

    public static final int mLRetry = 2131296567;

    public static final int mLSrc = 2131296568;

    public static final int mLTable = 2131296569;

    /**
     * Capital T sorts before lowercase a, which puts mLTable at 2131296569 ahead of this name at
     * 2131296572.
     */
    public static final int mLayoutDownloadFile = 2131296572;

    public static final int mLvContent = 2131296583;

    public static final int mLvSearchContent = 2131296599;

    public static final int mRbtnProduction = 2131296610;

    public static final int mRbtnTest = 2131296611;

    public static final int mRgIp = 2131296615;

    public static final int mSpSelectYear = 2131296619;

    public static final int mTvCalendarItem = 2131296627;

    public static final int mTvContent = 2131296632;

    public static final int mTvDate = 2131296639;

    public static final int mTvDetailContent = 2131296641;

    public static final int mTvGalaxyAppbarTitle = 2131296646;

    public static final int mTvGroup = 2131296648;

    public static final int mTvHint = 2131296651;

    public static final int mTvItem = 2131296654;

    public static final int mTvLegalRepresentativeTotal = 2131296663;

    public static final int mTvListViewTip = 2131296665;

    public static final int mTvLoadingMsg = 2131296666;

    public static final int mTvManagerTotal = 2131296668;

    public static final int mTvMenu = 2131296669;

    public static final int mTvMenuGroupName = 2131296670;

    public static final int mTvMenuName = 2131296671;

    public static final int mTvMenuPosition = 2131296672;

    public static final int mTvName = 2131296677;

    /**
     * The widest step between neighbours in the class is here: mTvName holds 2131296677 and this
     * name 2131296694, 17 higher.
     */
    public static final int mTvPosition = 2131296694;

    public static final int mTvPrivateFundCompanyTotal = 2131296695;

    public static final int mTvRegisterDate = 2131296710;

    public static final int mTvRemark = 2131296713;

    public static final int mTvShowIp = 2131296720;

    public static final int mTvSrc = 2131296722;

    public static final int mTvTitle = 2131296727;

    public static final int mTvToast = 2131296728;

    public static final int mTvUpdate = 2131296732;

    public static final int mTvWrong = 2131296737;

    public static final int mViewLine = 2131296738;

    public static final int mVsNoNetwork = 2131296747;

    /**
     * mViewLine at 2131296738 sorts before mVsNoNetwork and this name because lowercase i precedes
     * lowercase s; from 2131296747 to this value the step is 10.
     */
    public static final int mVsRemark = 2131296757;

    public static final int mWviewGalaxyWeb = 2131296761;

    public static final int main_layout = 2131296762;

    public static final int masked = 2131296763;

    public static final int media_actions = 2131296764;

    public static final int menu_item_action_provider_overflow = 2131296765;

    public static final int middle = 2131296767;

    public static final int mini = 2131296768;

    public static final int mission_bar = 2131296769;

    public static final int multiply = 2131296770;

    public static final int navigation_header_container = 2131296771;

    public static final int never = 2131296772;

    public static final int none = 2131296773;

    /**
     * Lowercase partner of NORMAL; the two differ by 514 (2131296774 minus 2131296260), and only
     * letter case in the source tells them apart.
     */
    public static final int normal = 2131296774;

    public static final int notification_background = 2131296775;

    public static final int notification_main_column = 2131296777;

    public static final int notification_main_column_container = 2131296778;

    public static final int numberPicker = 2131296779;

    /**
     * Appending a digit makes a name sort directly after its shorter prefix, so this one holds
     * 2131296780, one above numberPicker.
     */
    public static final int numberPicker2 = 2131296780;

    public static final int parallax = 2131296785;

    public static final int parentPanel = 2131296787;

    public static final int pin = 2131296791;

    public static final int progress_circular = 2131296793;

    public static final int progress_horizontal = 2131296794;

    public static final int pull_to_refresh_progress = 2131296795;

    /**
     * r followed by a capital sorts before radio, so rIntellectualProperty and rMessageLayout take
     * 2131296796 and 2131296797, and radio follows at 2131296798.
     */
    public static final int rIntellectualProperty = 2131296796;

    public static final int rMessageLayout = 2131296797;

    public static final int radio = 2131296798;

    public static final int right = 2131296801;

    public static final int right_icon = 2131296802;

    public static final int right_side = 2131296803;

    public static final int screen = 2131296805;

    public static final int scroll = 2131296806;

    public static final int scrollIndicatorDown = 2131296807;

    public static final int scrollIndicatorUp = 2131296808;

    public static final int scrollView = 2131296809;

    /**
     * scrollView precedes this name because capital V sorts before lowercase a, giving 2131296809
     * and then 2131296810.
     */
    public static final int scrollable = 2131296810;

    public static final int search_badge = 2131296811;

    public static final int search_bar = 2131296812;

    public static final int search_button = 2131296813;

    public static final int search_close_btn = 2131296814;

    public static final int search_edit_frame = 2131296815;

    public static final int search_go_btn = 2131296816;

    public static final int search_mag_icon = 2131296818;

    public static final int search_plate = 2131296819;

    public static final int search_src_text = 2131296820;

    public static final int search_voice_btn = 2131296821;

    public static final int select_dialog_listview = 2131296823;

    public static final int shortcut = 2131296824;

    public static final int showCustom = 2131296825;

    public static final int showHome = 2131296826;

    public static final int showTitle = 2131296827;

    public static final int smallLabel = 2131296830;

    public static final int snackbar_action = 2131296831;

    public static final int snackbar_text = 2131296832;

    public static final int snap = 2131296833;

    public static final int spacer = 2131296834;

    public static final int split_action_bar = 2131296835;

    public static final int src_atop = 2131296838;

    public static final int src_in = 2131296839;

    public static final int src_over = 2131296840;

    public static final int start = 2131296842;

    public static final int status_bar_latest_event_content = 2131296843;

    public static final int submenuarrow = 2131296844;

    public static final int submit_area = 2131296845;

    public static final int svContent = 2131296846;

    public static final int tabMode = 2131296848;

    public static final int text = 2131296853;

    public static final int text2 = 2131296854;

    public static final int textSpacerNoButtons = 2131296855;

    public static final int textSpacerNoTitle = 2131296856;

    /**
     * text, text2, textSpacerNoButtons and textSpacerNoTitle all sort before this name because 2
     * and capital S precede an underscore. Their values run 2131296853 to 2131296856, and this
     * name takes 2131296858.
     */
    public static final int text_content = 2131296858;

    public static final int text_input_password_toggle = 2131296859;

    public static final int textinput_counter = 2131296861;

    public static final int textinput_error = 2131296862;

    public static final int time = 2131296865;

    public static final int title = 2131296866;

    public static final int titleDividerNoCustom = 2131296867;

    public static final int title_bar = 2131296868;

    public static final int title_click_layout = 2131296869;

    public static final int title_parent = 2131296870;

    public static final int title_template = 2131296871;

    public static final int tool_bar = 2131296872;

    public static final int tool_bar_layout = 2131296873;

    public static final int toolbar_divider = 2131296874;

    public static final int top = 2131296875;

    public static final int topPanel = 2131296876;

    public static final int top_left_count = 2131296877;

    public static final int top_progress = 2131296878;

    /**
     * A name that extends another with an underscore suffix sorts right after it here, so this one
     * holds 2131296879, one past top_progress at 2131296878.
     */
    public static final int top_progress_night = 2131296879;

    public static final int top_refresh = 2131296880;

    public static final int top_right_count = 2131296881;

    public static final int touch_outside = 2131296882;

    public static final int transition_current_scene = 2131296883;

    public static final int transition_scene_layoutid_cache = 2131296884;

    /**
     * This name (2131296886) precedes tv_agree (2131296896) because capital D sorts before an
     * underscore; the step between them is 10.
     */
    public static final int tvDayMessage = 2131296886;

    public static final int tv_agree = 2131296896;

    public static final int tv_cancel = 2131296897;

    public static final int tv_title = 2131296900;

    public static final int up = 2131296903;

    public static final int useLogo = 2131296905;

    public static final int vItemLine = 2131296906;

    public static final int viewPager = 2131296912;

    public static final int view_1 = 2131296913;

    public static final int view_2 = 2131296914;

    public static final int view_bulletion = 2131296915;

    public static final int view_offset_helper = 2131296916;

    /**
     * view_1, view_2, view_bulletion and view_offset_helper come before this name because an
     * underscore sorts before lowercase p. Their values run 2131296913 to 2131296916, and this
     * name takes 2131296917.
     */
    public static final int viewpager_instruction = 2131296917;

    public static final int visible = 2131296918;

    public static final int withText = 2131296924;

    /**
     * Highest value in the class at 2131296926, which is 64866 below the first DimenIds constant
     * (2131361792), so the two ranges stay apart.
     */
    public static final int wrap_content = 2131296926;
}
