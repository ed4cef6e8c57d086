/*
 * Offers static report hooks for start, end and error codes; each body is empty.
 */
package com;

public abstract class TrackingCodes {

    public static void reportStart(int errorCode) {
    }

    public static void reportEnd(int errorCode) {
    }

    public static void reportError(int errorCode) {
    }

}
