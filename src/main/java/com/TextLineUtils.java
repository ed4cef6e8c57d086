/*
 * Finds the line around a character index in a text by scanning for newline characters.
 * lineRangeAt joins the start and end searches into a Compose TextRange packed into a long.
 */
package com;

import androidx.compose.ui.text.TextRangeKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class TextLineUtils {
    /**
     * Scans forward from i + 1 and returns the index of the next newline, or the length if there
     * is none; in "ab\ncd", i = 0 gives 2 and i = 4 gives 5.
     */
    public static final int indexOfLineEnd(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        int length = charSequence.length();
        for (int i2 = i + 1; i2 < length; i2++) {
            if (charSequence.charAt(i2) == '\n') {
                return i2;
            }
        }
        return charSequence.length();
    }

    /**
     * Scans backward and returns the index just after a newline, or 0; in "ab\ncd", i = 4 finds
     * the newline at 2 and returns 3.
     */
    public static final int indexOfLineStart(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        for (int i2 = i - 1; i2 > 0; i2--) {
            if (charSequence.charAt(i2 - 1) == '\n') {
                return i2;
            }
        }
        return 0;
    }

    public static final long lineRangeAt(CharSequence charSequence, int i) {
        Intrinsics.checkNotNullParameter(charSequence, "<this>");
        // For "ab\ncd" at i = 4 this gives the range 3 to 5, which is the second line.
        return TextRangeKt.TextRange(indexOfLineStart(charSequence, i), indexOfLineEnd(charSequence, i));
    }
}
