/*
 * Wraps AppLogger with five level methods. Each passes the message and arguments to AppLogger.log
 * only when AppLogger reports that level as enabled, so the level decides whether a call logs, not
 * how it logs.
 */
package com;

public class TaggedLogger {
    public String tag;

    /**
     * Stores the given tag in the field, but calls AppLogger.setTag with null.
     */
    public TaggedLogger(String str) {
        this.tag = str;
        AppLogger.setTag(null);
    }

    public void logDebug(String str, Object... args) {
        if (AppLogger.isDebugEnabled()) {
            AppLogger.log(str, args);
        }
    }

    public void logError(String str, Object... args) {
        if (AppLogger.isErrorEnabled()) {
            AppLogger.log(str, args);
        }
    }

    public void logInfo(String str, Object... args) {
        if (AppLogger.isInfoEnabled()) {
            AppLogger.log(str, args);
        }
    }

    public void logVerbose(String str, Object... args) {
        if (AppLogger.isVerboseEnabled()) {
            AppLogger.log(str, args);
        }
    }

    public void logWarning(String str, Object... args) {
        if (AppLogger.isWarningEnabled()) {
            AppLogger.log(str, args);
        }
    }
}
