/*
 * Most of these constants form one run that increases by one in declaration order, with
 * search_menu_title standing apart. Fields set inline are compile-time constants that get inlined
 * into callers when those callers are compiled, so changing one here means recompiling the
 * callers. The blank finals filled in the static block are instead read from this class at run
 * time.
 */
package com;

/**
 * Class containing some static information about string res ids.
 */
public abstract class StringResIds {

    public static final int abc_action_bar_home_description = 2131951616;
    /**
     * A blank final with no initializer. The static block gives it its only value, so it is not a
     * constant expression and cannot be a switch case label.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131951618;
    public static final int abc_action_mode_done = 2131951619;
    public static final int abc_activity_chooser_view_see_all;
    public static final int abc_activitychooserview_choose_application = 2131951621;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131951634;
    public static final int abc_searchview_description_clear = 2131951635;
    public static final int abc_searchview_description_query = 2131951636;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131951638;
    public static final int abc_searchview_description_voice = 2131951639;
    public static final int abc_shareactionprovider_share_with = 2131951640;
    public static final int abc_shareactionprovider_share_with_application = 2131951641;
    public static final int abc_toolbar_collapse_description = 2131951642;
    public static final int search_menu_title = 2131952494;

    static {
        // The block must assign each blank final exactly once before class initialization ends, or
        // the class will not compile. The values here continue the same run as the inline ones.
        abc_action_bar_up_description = 2131951617;
        abc_activity_chooser_view_see_all = 2131951620;
        abc_capital_off = 2131951622;
        abc_capital_on = 2131951623;
        abc_menu_alt_shortcut_label = 2131951624;
        abc_menu_ctrl_shortcut_label = 2131951625;
        abc_menu_delete_shortcut_label = 2131951626;
        abc_menu_enter_shortcut_label = 2131951627;
        abc_menu_function_shortcut_label = 2131951628;
        abc_menu_meta_shortcut_label = 2131951629;
        abc_menu_shift_shortcut_label = 2131951630;
        abc_menu_space_shortcut_label = 2131951631;
        abc_menu_sym_shortcut_label = 2131951632;
        abc_prepend_shortcut_label = 2131951633;
        abc_searchview_description_search = 2131951637;
    }

}
