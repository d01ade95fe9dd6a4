/*
 * Declares named public static final int constants. Every value starts with 0x7f01, and the values
 * rise strictly with the character order of the names, so no two names share a value. Each field
 * is a compile-time constant, so its value is copied into any class that reads it when that class
 * is compiled.
 */
package app.res;

public final class AnimRes {
	public static final int abc_fade_in=0x7f010000;
	public static final int abc_fade_out=0x7f010001;
	public static final int abc_grow_fade_in_from_bottom=0x7f010002;
	public static final int abc_popup_enter=0x7f010003;
	public static final int abc_popup_exit=0x7f010004;
	public static final int abc_shrink_fade_out_from_bottom=0x7f010005;
	public static final int abc_slide_in_bottom=0x7f010006;
	public static final int abc_slide_in_top=0x7f010007;
	public static final int abc_slide_out_bottom=0x7f010008;
	public static final int abc_slide_out_top=0x7f010009;
	public static final int design_bottom_sheet_slide_in=0x7f01000a;
	public static final int design_bottom_sheet_slide_out=0x7f01000b;
	public static final int design_fab_in=0x7f01000c;
	public static final int design_fab_out=0x7f01000d;
	public static final int design_snackbar_in=0x7f01000e;
	public static final int design_snackbar_out=0x7f01000f;
	/**
	 * Values 0x7f010010 and 0x7f010011 are skipped between design_snackbar_out and progress_round,
	 * so the constants do not form a dense range counted up from 0x7f010000.
	 */
	public static final int progress_round=0x7f010012;
	public static final int push_left_in=0x7f010013;
	public static final int push_left_out=0x7f010014;
	public static final int push_right_in=0x7f010015;
	public static final int push_right_out=0x7f010016;
	public static final int slide_down_out=0x7f010017;
	public static final int slide_left_in=0x7f010018;
	public static final int slide_left_out=0x7f010019;
	public static final int slide_right_in=0x7f01001a;
	public static final int slide_right_into=0x7f01001b;
	public static final int slide_right_out=0x7f01001c;
	public static final int slide_right_outto=0x7f01001d;
	public static final int slide_up_in=0x7f01001e;
	public static final int zoom_enter=0x7f01001f;
	public static final int zoom_exit=0x7f010020;

}
