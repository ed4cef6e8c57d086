/*
 * Strips trailing whitespace from a char sequence, returning an empty string for null.
 */
package com;

public abstract class TrailingWhitespaceTrimmer {
    public static CharSequence trimEnd(CharSequence charSequence) {
        try {
            if (charSequence == null) {
                return "";
            }
            int length = charSequence.length();
            // walk back past trailing whitespace
            while (--length >= 0 && Character.isWhitespace(charSequence.charAt(length))) {
            }
            // The loop stops on the last kept character, so one is added back; for example, "ab  "
            // stops at index 1, giving "ab".
            length++;
            return charSequence.subSequence(0, length);
        } catch (Exception e) {
            e.printStackTrace();
            return charSequence;
        }
    }
}
