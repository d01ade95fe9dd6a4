/*
 * Supplies a public static table of color resource ids taken from ColorRes.
 */
package colors;

import app.res.ColorRes;

public class ColorTypes {

    /**
     * Holds 26 entries: the first eight colors appear twice in the same order, then type_color_1
     * to type_color_10. The array is public and mutable, so a write is seen by every reader.
     */
    public static int[] typeColors = { ColorRes.type_light_blue, ColorRes.type_light_red, ColorRes.type_light_yellow,
            ColorRes.type_light_indigo, ColorRes.type_light_brown, ColorRes.type_light_grey, ColorRes.type_yellow,
            ColorRes.type_green, ColorRes.type_light_blue, ColorRes.type_light_red, ColorRes.type_light_yellow,
            ColorRes.type_light_indigo, ColorRes.type_light_brown, ColorRes.type_light_grey, ColorRes.type_yellow,
            ColorRes.type_green, ColorRes.type_color_1, ColorRes.type_color_2, ColorRes.type_color_3,
            ColorRes.type_color_4, ColorRes.type_color_5, ColorRes.type_color_6, ColorRes.type_color_7,
            ColorRes.type_color_8, ColorRes.type_color_9, ColorRes.type_color_10 };
}
