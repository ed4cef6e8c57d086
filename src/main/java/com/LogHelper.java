/*
 * Gives static debug and error logging hooks whose bodies are empty.
 */
package com;

public abstract class LogHelper {
    public static void logDebug(String tag, String message) {
    }

    public static void logError(String tag, String message) {
    }

}
