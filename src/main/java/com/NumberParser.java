package com;

/**
 * An utility to parse numbers according some well known prefixes for
 * hexadecimal, decimal, and octal systems.
 */

public abstract class NumberParser {

    /**
     * Parses an integer (base 8, 10, 16) from its textual representation. Also
     * this method discerns some well known prefixes indicating the number
     * representation:
     * <ul>
     * <li>&nbsp;&nbsp;'#' hexadecimal
     * <li>&nbsp;&nbsp;'0x' hexadecimal
     * <li>&nbsp;&nbsp;'0X' hexadecimal
     * <li>&nbsp;&nbsp;'0' octal
     * </ul>
     * The prefixes are applied after an optional minus sign. Otherwise, the
     * number is assumed decimal. If the text is null, the default value is
     * returned.
     *
     * @param numStr   a textual representation of an integer
     * @param fallback a default value
     * @return the parsed integer value or the default one if the text is null
     */
    public static final int parseWithPrefix(final CharSequence numStr,
                                            final int fallback) {
        if (numStr == null) {
            return fallback;
        }

        String num = numStr.toString();

        int val = 0;
        boolean negative = false;
        int len = num.length();
        int i = 0;

        // extract negative sign
        if ('-' == num.charAt(0)) {
            negative = true;
            i++;
        }

        int radix;

        // extract first digit and determine base
        final char firstChar = num.charAt(i);

        if ('0' == firstChar) {
            // could be hexa, octal or zero

            if (i == len - 1)
            // it's just zero
            {
                return 0;
            }

            final char nextChar = num.charAt(i + 1);

            if (('x' == nextChar) || ('X' == nextChar)) {
                // hexa
                i += 2;
                radix = 16;
            } else {
                // octal
                i++;
                radix = 8;
            }
        } else if ('#' == num.charAt(i)) {
            // hexa
            i++;
            radix = 16;
        } else {
            // decimal
            radix = 10;
        }

        val = Integer.parseInt(num.substring(i), radix);

        // Negation happens after parsing, so a magnitude beyond Integer.MAX_VALUE throws even when
        // the negative value would fit.
        return negative ? -val : val;
    }

}
