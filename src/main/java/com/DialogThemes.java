/*
 * Int constants for dialog themes; only FloatingDialogTheme is a compile-time constant, the others
 * are set in the static block.
 */
package com;

public abstract class DialogThemes {
    public static final int FloatingDialogTheme = 2132017524;
    public static final int DialogWindowTheme;
    public static final int FloatingDialogWindowTheme;

    static {
        DialogWindowTheme = 2132017479;
        FloatingDialogWindowTheme = 2132017525;
    }
}
