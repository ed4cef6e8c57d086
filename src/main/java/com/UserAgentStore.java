/*
 * Holds two mutable static strings: an empty default, and a user agent that starts as null.
 */
package com;

public abstract class UserAgentStore {
    public static String EMPTY = "";
    public static String userAgent;
}
