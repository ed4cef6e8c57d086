/*
 * Every check and the log call read the tag through tag(), so setTag takes effect for all later
 * calls.
 */
package com;

import android.util.Log;

/**
 * Static logger behind TaggedLogger: a tag, per-level switches and one log call.
 */
public final class AppLogger {
    private static String tag;

    private AppLogger() {
    }

    /**
     * A null tag falls back to "AppLogger".
     */
    public static void setTag(String str) {
        tag = str;
    }

    /**
     * Log.isLoggable answers from the platform's per-tag log level, so these checks can differ
     * from device to device.
     */
    public static boolean isDebugEnabled() {
        return Log.isLoggable(tag(), Log.DEBUG);
    }

    public static boolean isErrorEnabled() {
        return Log.isLoggable(tag(), Log.ERROR);
    }

    public static boolean isInfoEnabled() {
        return Log.isLoggable(tag(), Log.INFO);
    }

    public static boolean isVerboseEnabled() {
        return Log.isLoggable(tag(), Log.VERBOSE);
    }

    public static boolean isWarningEnabled() {
        return Log.isLoggable(tag(), Log.WARN);
    }

    /**
     * Formats the message with args when there are any.
     */
    public static void log(String str, Object... args) {
        // Without args the string is logged as is, so a bare "100%" is not parsed as a format.
        // With args, log("%d items", 3) gives "3 items".
        Log.i(tag(), args == null || args.length == 0 ? str : String.format(str, args));
    }

    private static String tag() {
        return tag == null ? "AppLogger" : tag;
    }
}
