/*
 * Holds int constants for named attributes. Fields with an inline initializer are compile-time
 * constants, which javac copies into each class that uses them. coordinatorLayoutStyle is assigned
 * only in the static block, so it is read at run time, triggers this class's initialization, and
 * cannot be a switch case label or an annotation value.
 */
package com;

public abstract class AttributeIds {

    public static final int alpha = 2130968623;
    public static final int coordinatorLayoutStyle;
    public static final int font = 2130969115;
    public static final int fontProviderAuthority = 2130969117;
    public static final int fontProviderCerts = 2130969118;
    public static final int fontProviderFetchStrategy = 2130969119;
    public static final int fontProviderFetchTimeout = 2130969120;
    public static final int fontProviderPackage = 2130969121;
    public static final int fontProviderQuery = 2130969122;
    public static final int fontStyle = 2130969125;
    public static final int fontVariationSettings = 2130969126;
    public static final int fontWeight = 2130969127;
    public static final int keylines = 2130969228;
    public static final int layout_anchor = 2130969239;
    public static final int layout_anchorGravity = 2130969240;
    public static final int layout_behavior = 2130969241;
    public static final int layout_dodgeInsetEdges = 2130969290;
    public static final int layout_insetEdge = 2130969300;
    public static final int layout_keyline = 2130969301;
    public static final int statusBarBackground = 2130969685;
    public static final int ttcIndex = 2130969901;

    static {
        // Runs once, during class initialization, and is the only assignment the blank final may
        // receive.
        coordinatorLayoutStyle = 2130968923;
    }


}
