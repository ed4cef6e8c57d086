/*
 * Checks the Android version from SDK_INT thresholds and the prerelease codename.
 */
package com;

import android.os.Build;

import java.util.Locale;

public abstract class VersionUtils {
    /**
     * Returns false for release builds (codename "REL"). Otherwise it compares both strings in
     * upper case; for example, UPSIDEDOWNCAKE is at least TIRAMISU because U sorts after T.
     */
    public static boolean isCodenameAtLeast(String str, String str2) {
        if ("REL".equals(str2)) {
            return false;
        }
        Locale locale = Locale.ROOT;
        return str2.toUpperCase(locale).compareTo(str.toUpperCase(locale)) >= 0;
    }

    public static boolean isAtLeastR() {
        return Build.VERSION.SDK_INT >= 30;
    }

    public static boolean isAtLeastT() {
        // SDK 33 or above passes on its own. SDK 32 passes only with a prerelease codename of at
        // least "Tiramisu".
        return Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 32 && isCodenameAtLeast("Tiramisu", Build.VERSION.CODENAME);
    }

    /**
     * Requires both SDK 33 or above and a prerelease codename of at least "UpsideDownCake", so
     * release builds return false.
     */
    public static boolean isAtLeastU() {
        return Build.VERSION.SDK_INT >= 33 && isCodenameAtLeast("UpsideDownCake", Build.VERSION.CODENAME);
    }
}
