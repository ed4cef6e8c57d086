/*
 * Holds named int constants under attribute names; every value is written inline except
 * drawerLayoutStyle.
 */
package com;

public abstract class AttrIds {
    public static final int alpha = 2130968623;
    public static final int drawerLayoutStyle;
    public static final int elevation = 2130969010;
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
    public static final int ttcIndex = 2130969901;

    static {
        // Because it is assigned in the static initializer, this field is not a compile-time
        // constant, so other classes read it at run time instead of copying its value in when they
        // are compiled.
        drawerLayoutStyle = 2130968999;
    }
}
