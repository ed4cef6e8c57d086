/*
 * Holds integer layout resource IDs as constants, named for notification template parts, a fast
 * scroller layout and a sticky header layout.
 */
package com;

public abstract class LayoutResources {
    public static final int library_fast_scroller_layout = 2131558728;
    public static final int notification_action = 2131558786;
    public static final int notification_action_tombstone = 2131558787;
    public static final int notification_template_custom_big = 2131558794;
    public static final int notification_template_icon_group = 2131558795;
    public static final int notification_template_part_chronometer = 2131558799;
    public static final int notification_template_part_time = 2131558800;
    public static final int sticky_header_layout = 2131558848;
}
