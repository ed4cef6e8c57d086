/*
 * Rebuilds a title in a TextView and colors some of its words with the tint_primary color.
 * insertTitleKeyword first splits the title on non-breaking spaces into SpannableIndices entries,
 * each holding a token's offsets and a flag for coloring. It then appends the tokens in order to a
 * SpannableStringBuilder, wrapping flagged ones in a ForegroundColorSpan, and sets the result on
 * the view. If the title yields no tokens, the view is left untouched.
 */
package ru.belrolia.reader5.util;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.StringTokenizer;

import kotlin.text.StringsKt;

public final class SpanUtilsKt {
    /**
     * Only this character separates tokens; ordinary spaces stay inside a token.
     */
    public final static String NON_BREAKING_SPACE = "\u00A0";

    public final static void insertTitleKeyword(Context context, String aTitle, TextView textView){
        Intrinsics.checkNotNullParameter(aTitle, "aTitle");
        Intrinsics.checkNotNullParameter(textView, "textView");
        ArrayList<SpannableIndices> spannableIndices = new ArrayList<SpannableIndices>();
        StringTokenizer stringTokenizer = new StringTokenizer(aTitle, NON_BREAKING_SPACE);
        while (stringTokenizer.hasMoreElements()) {
            String element = stringTokenizer.nextElement().toString();
            // Searches case-sensitively from the start of the title, so the offsets are those of
            // the token's first occurrence.
            int startIndex = StringsKt.indexOf(aTitle, element, 0, false);
            int endIndex = startIndex + element.length();
            if (startIndex >= 0 && endIndex > 0) {
                boolean inserted = false;
                int elementIndex = StringsKt.indexOf(aTitle, element, 0, false);
                if (elementIndex > 0) {
                    String s = aTitle.substring(elementIndex - 1, elementIndex);
                    Intrinsics.checkNotNullExpressionValue((Object)s, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    // A token is flagged only when the character before it is a non-breaking
                    // space, the previous entry is not flagged (or there is none), and the token
                    // is longer than one character. As a result, two flagged tokens never sit next
                    // to each other. For tokens A, Bc and De joined by non-breaking spaces: A sits
                    // at offset 0 and stays plain, Bc follows a separator after a plain entry and
                    // has two characters so it is colored, and De follows the colored Bc so it
                    // stays plain.
                    if (Intrinsics.areEqual(s, NON_BREAKING_SPACE)) {
                        if (spannableIndices.size() > 0) {
                            inserted = !spannableIndices.get(spannableIndices.size() - 1).getInserted();
                        }
                        else {
                            inserted = true;
                        }
                        if (inserted && element.length() > 1) {
                            inserted = true;
                        }
                        else {
                            inserted = false;
                        }
                    }
                }
                spannableIndices.add(new SpannableIndices(startIndex, endIndex, inserted));
            }
        }
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (spannableIndices.size() > 0) {
            // The text is cleared first, and the built text replaces it once every entry has been
            // appended.
            textView.setText((CharSequence)"");
            for (SpannableIndices spannableIndices2 : spannableIndices) {
                if (spannableIndices2.getInserted()) {
                    String s2 = aTitle.substring(spannableIndices2.getMStartIndex(), spannableIndices2.getMEndIndex());
                    Intrinsics.checkNotNullExpressionValue((Object)s2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    SpannableString spannableString = new SpannableString((CharSequence)s2);
                    // The span covers only the range just appended, so colors are placed at
                    // builder offsets, not title offsets.
                    int spanStart = stringBuilder.length();
                    stringBuilder.append((CharSequence)spannableString);
                    // Context is only needed when a flagged token exists, and a null context then
                    // throws.
                    Intrinsics.checkNotNull(context);
                    int spanColor = ContextCompat.getColor(context, R.color.tint_primary);
                    stringBuilder.setSpan((Object)new ForegroundColorSpan(spanColor), spanStart, spanStart + spannableString.length(), 33);
                }
                else {
                    String s3 = aTitle.substring(spannableIndices2.getMStartIndex(), spannableIndices2.getMEndIndex());
                    Intrinsics.checkNotNullExpressionValue((Object)s3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                    stringBuilder.append((CharSequence)s3);
                }
            }
            textView.setText((CharSequence)stringBuilder);
        }
    }
}
