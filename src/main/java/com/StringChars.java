/*
 * Copies every character of a string into an array from a given offset. copyChars only forwards to
 * copyAllChars.
 */
package com;

public abstract class StringChars {
    public static final void copyChars(String str, char[] dest, int i) {
        copyAllChars(str, dest, i);
    }

    public static final void copyAllChars(String str, char[] dest, int i) {
        str.getChars(0, str.length(), dest, i);
    }
}
