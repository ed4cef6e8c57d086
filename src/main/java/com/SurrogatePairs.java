/*
 * Tests whether two chars form a UTF-16 surrogate pair in order: true only for a high surrogate
 * followed by a low one, so swapped halves give false.
 */
package com;

public abstract class SurrogatePairs {
    public static final boolean isSurrogatePair(char high, char low) {
        return isHighLowSurrogatePair(high, low);
    }

    public static final boolean isHighLowSurrogatePair(char high, char low) {
        boolean result;
        if (Character.isHighSurrogate(high) && Character.isLowSurrogate(low)) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
