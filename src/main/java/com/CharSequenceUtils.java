/*
 * Provides null-aware helpers for char sequences: an emptiness test and a content comparison that
 * works across String and other implementations.
 */
package com;

import kotlin.text.StringsKt;

public abstract class CharSequenceUtils {
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }

    public static boolean contentEquals(CharSequence charSequence, CharSequence charSequence2) {
        // The same reference, including both being null, counts as equal.
        if (charSequence == charSequence2) {
            return true;
        }
        if (charSequence == null || charSequence2 == null) {
            return false;
        }
        if (!(charSequence instanceof String) || !(charSequence2 instanceof String)) {
            // Passing the longer length makes sequences of different lengths unequal, because the
            // region check fails when it runs past the shorter end; for example "ab" against "abc"
            // returns false.
            return StringsKt.regionMatchesImpl(charSequence, 0, charSequence2, 0, Math.max(charSequence.length(), charSequence2.length()), false);
        }
        return charSequence.equals(charSequence2);
    }
}
