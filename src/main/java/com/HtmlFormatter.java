/*
 * format parses only text that is not already Spanned, then cuts trailing whitespace and returns
 * the shorter sequence with its spans.
 */
package com;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

/**
 * Turns the (prepared) HTML of an article's text into styled text, without the blank lines
 * Html leaves after the last paragraph.
 */
public abstract class HtmlFormatter {

    public static CharSequence format(CharSequence html) {
        // FontScale.formatText already gives styled text: parsing its plain string again lost the links
        Spanned spanned = html instanceof Spanned ? (Spanned) html : HtmlCompat.fromHtml(html.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY);
        int end = spanned.length();
        // For "Hi\n\n", which has length 4, end moves from 4 to 2 and "Hi" is returned; input that
        // is all whitespace gives an empty result.
        while (end > 0 && Character.isWhitespace(spanned.charAt(end - 1))) {
            end--;
        }
        return spanned.subSequence(0, end);
    }
}
