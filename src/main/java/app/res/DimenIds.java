/*
 * Holds 21 named int constants and nothing else: no methods, no state, no call order. Each is
 * static final with a literal value, so Java copies the number into every class that reads it.
 * Changing a value here therefore reaches those readers only when they are recompiled. The values
 * run consecutively in declaration order, rising by exactly one per constant from 2131361792 to
 * 2131361812.
 */
package app.res;

/** integer */
public final class DimenIds {

    public static final int abc_config_activityDefaultDur = 2131361792;

    public static final int abc_config_activityShortDur = 2131361793;

    public static final int app_bar_elevation_anim_duration = 2131361794;

    public static final int bottom_sheet_slide_duration = 2131361795;

    public static final int cancel_button_image_alpha = 2131361796;

    public static final int design_snackbar_text_max_lines = 2131361797;

    public static final int galaxy_axistitle_textsize = 2131361798;

    public static final int galaxy_bar_width = 2131361799;

    public static final int galaxy_charttitle_textsize = 2131361800;

    public static final int galaxy_chartvalues_textsize = 2131361801;

    public static final int galaxy_legend_textsize = 2131361802;

    public static final int hide_password_duration = 2131361803;

    public static final int report_textview_min_size = 2131361804;

    public static final int report_textview_size = 2131361805;

    public static final int report_textview_width_multiply = 2131361806;

    public static final int report_textview_width_subtract = 2131361807;

    public static final int report_view_minheight = 2131361808;

    public static final int show_password_duration = 2131361809;

    public static final int status_bar_notification_info_maxnum = 2131361810;

    public static final int textview1_width = 2131361811;

    /**
     * Highest value in the class, 2131361812, which is 16121835 below Integer.MAX_VALUE
     * (2147483647), so every constant here fits in a signed int.
     */
    public static final int textview2_width = 2131361812;
}
