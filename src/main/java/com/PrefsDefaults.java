/*
 * Forwards to the kotlinx.coroutines system-property helpers. These provide the available
 * processor count, raw property strings, and boolean, int and long properties with defaults and
 * bounds.
 */
package com;

public abstract class PrefsDefaults {
    public static final int defaultInt() {
        return kotlinx.coroutines.internal.SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    public static final String stringValue(String str) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(str);
    }

    public static final boolean booleanOrDefault(String str, boolean z) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(str, z);
    }

    /**
     * The arguments are the property name, default value, minimum and maximum, as in the
     * coroutines systemProp overload.
     */
    public static final int intOrDefault(String str, int i, int i2, int i3) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(str, i, i2, i3);
    }

    public static final long longOrDefault(String str, long j, long j2, long j3) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(str, j, j2, j3);
    }

    /**
     * Mask bit 4 replaces the minimum with 1, and bit 8 replaces the maximum with
     * Integer.MAX_VALUE. The trailing Object is ignored. For example, mask 12 gives the range [1,
     * MAX_VALUE] whatever i2 and i3 are.
     */
    public static int intOrDefaultMasked(String str, int i, int i2, int i3, int i4, Object obj) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(str, i, (i4 & 4) != 0 ? 1 : i2, (i4 & 8) != 0 ? Integer.MAX_VALUE : i3);
    }

    /**
     * Same defaulting rule as the int version, with 1L and Long.MAX_VALUE.
     */
    public static long longOrDefaultMasked(String str, long j, long j2, long j3, int i, Object obj) {
        return kotlinx.coroutines.internal.SystemPropsKt.systemProp(str, j, (i & 4) != 0 ? 1L : j2, (i & 8) != 0 ? Long.MAX_VALUE : j3);
    }
}
