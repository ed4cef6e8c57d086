/*
 * Reuses an existing text layout input when every layout-relevant parameter matches and builds a
 * new one otherwise, so unchanged inputs keep their identity. One variant compares annotated text
 * and placeholders; another compares only the plain string and rebuilds from it. A defaults bridge
 * fills in soft wrap, overflow and line limits, chosen by a bit mask.
 */
package com;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.TextLayoutInput;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

import kotlin.Pair;

public abstract class TextLayoutUtils {
    public static final Pair defaultPair = new Pair(Defaults.empty(), Defaults.empty());

    /**
     * Returns current itself only if text, style, soft wrap, overflow, line limits, density and
     * placeholders are equal and the font resolver is the very same object. Because the resolver
     * is compared by identity, an equal but distinct resolver still forces a new input.
     */
    public static final TextLayoutInput updateIfChanged(TextLayoutInput current, AnnotatedString text, TextStyle style, Density density, FontFamily.Resolver resolver, boolean softWrap, int overflow, int maxLines, int minLines, List placeholders) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(resolver, "fontFamilyResolver");
        Intrinsics.checkNotNullParameter(placeholders, "placeholders");
        return (Intrinsics.areEqual(current.getText(), text) && Intrinsics.areEqual(current.getStyle(), style) && current.getSoftWrap() == softWrap && TextOverflow.isEqual(current.getOverflow(), overflow) && current.getMaxLines() == maxLines && current.getMinLines() == minLines && Intrinsics.areEqual(current.getDensity(), density) && Intrinsics.areEqual(current.getPlaceholders(), placeholders) && current.getFontFamilyResolver() == resolver) ? current : new TextLayoutInput(text, style, maxLines, minLines, softWrap, overflow, density, resolver, placeholders, null);
    }

    public static TextLayoutInput updateIfChangedWithDefaults$default(TextLayoutInput textLayoutInput, AnnotatedString annotatedText, TextStyle textStyle, Density density, FontFamily.Resolver resolver, boolean softWrap, int overflow, int maxLines, int minLines, List list, int mask, Object marker) {
        // Each set mask bit replaces an argument with its default: 32 makes softWrap true, 64
        // picks the default overflow, 128 means unlimited max lines, and 256 sets one min line.
        // For example, mask 160 forces soft wrap and Integer.MAX_VALUE lines but keeps the given
        // overflow and min lines.
        return updateIfChanged(textLayoutInput, annotatedText, textStyle, density, resolver, (mask & 32) != 0 ? true : softWrap, (mask & 64) != 0 ? TextOverflow.Companion.getDefault() : overflow, (mask & 128) != 0 ? Integer.MAX_VALUE : maxLines, (mask & 256) != 0 ? 1 : minLines, list);
    }

    /**
     * Unlike updateIfChanged, this compares only the plain string of current's text. Span or
     * annotation differences alone do not cause a rebuild, and placeholders are not considered.
     */
    public static final TextLayoutInput updateTextIfChanged(TextLayoutInput current, String text, TextStyle style, Density density, FontFamily.Resolver resolver, boolean softWrap, int overflow, int maxLines, int minLines) {
        Intrinsics.checkNotNullParameter(current, "current");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(resolver, "fontFamilyResolver");
        if (!Intrinsics.areEqual(current.getText().getText(), text) || !Intrinsics.areEqual(current.getStyle(), style) || current.getSoftWrap() != softWrap || !TextOverflow.isEqual(current.getOverflow(), overflow) || current.getMaxLines() != maxLines || current.getMinLines() != minLines || !Intrinsics.areEqual(current.getDensity(), density) || current.getFontFamilyResolver() != resolver) {
            // Any rebuilt input wraps text in a plain AnnotatedString.
            current = new TextLayoutInput(new AnnotatedString(text, null, null, 6, null), style, maxLines, minLines, softWrap, overflow, density, resolver, null, 256, null);
        }
        return current;
    }
}
