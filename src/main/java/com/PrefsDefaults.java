package com;

/**
 * Static forwards to DefaultValues and PrefsValues.
 */
public abstract class PrefsDefaults {
    public static final int defaultInt() {
        return DefaultValues.defaultInt();
    }

    public static final String stringValue(String str) {
        return DefaultValues.stringValue(str);
    }

    public static final boolean booleanOrDefault(String str, boolean z) {
        return PrefsValues.booleanOrDefault(str, z);
    }

    /**
     * Forwards all three int arguments to PrefsValues in the same order.
     */
    public static final int intOrDefault(String str, int i, int i2, int i3) {
        return PrefsValues.intOrDefault(str, i, i2, i3);
    }

    public static final long longOrDefault(String str, long j, long j2, long j3) {
        return PrefsValues.longOrDefault(str, j, j2, j3);
    }

    /**
     * The int and Object arguments are passed through without being used here.
     */
    public static int intOrDefaultMasked(String str, int i, int i2, int i3, int i4, Object obj) {
        return PrefsValues.intOrDefaultMasked(str, i, i2, i3, i4, obj);
    }

    /**
     * The int and Object arguments are passed through without being used here.
     */
    public static long longOrDefaultMasked(String str, long j, long j2, long j3, int i, Object obj) {
        return PrefsValues.longOrDefaultMasked(str, j, j2, j3, i, obj);
    }
}
