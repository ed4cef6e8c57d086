/*
 * Integer constants naming the base, default, dark and light card view style resources.
 */
package com;

public abstract class CardViewStyles {
    public static final int Base_CardView = 2132017186;
    public static final int CardView;
    public static final int CardView_Dark = 2132017473;
    public static final int CardView_Light = 2132017474;

    static {
        CardView = 2132017472;
    }
}
