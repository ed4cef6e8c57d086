/*
 * Holds integer resource identifiers for compat and notification dimensions as compile-time
 * constants, grouped by name prefix.
 */
package com;

public abstract class mc3 {

    /**
     * These are static final int literals, so the compiler copies them into each class that reads
     * them; changing a value here does not update classes that are already compiled.
     */
    public static final int compat_button_inset_horizontal_material = 2131165363;
    public static final int compat_button_inset_vertical_material = 2131165364;
    public static final int compat_button_padding_horizontal_material = 2131165365;
    public static final int compat_button_padding_vertical_material = 2131165366;
    public static final int compat_control_corner_material = 2131165367;
    public static final int compat_notification_large_icon_max_height = 2131165368;
    public static final int compat_notification_large_icon_max_width = 2131165369;
    /**
     * The fifteen notification values run consecutively, one apart, as do the seven compat values
     * above; the two groups are not adjacent.
     */
    public static final int notification_action_icon_size = 2131166246;
    public static final int notification_action_text_size = 2131166247;
    public static final int notification_big_circle_margin = 2131166248;
    public static final int notification_content_margin_start = 2131166249;
    public static final int notification_large_icon_height = 2131166250;
    public static final int notification_large_icon_width = 2131166251;
    public static final int notification_main_column_padding_top = 2131166252;
    public static final int notification_media_narrow_margin = 2131166253;
    public static final int notification_right_icon_size = 2131166254;
    public static final int notification_right_side_padding_top = 2131166255;
    public static final int notification_small_icon_background_padding = 2131166256;
    public static final int notification_small_icon_size_as_large = 2131166257;
    public static final int notification_subtext_size = 2131166258;
    public static final int notification_top_pad = 2131166259;
    public static final int notification_top_pad_large_text = 2131166260;
}
