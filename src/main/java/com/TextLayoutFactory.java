/*
 * Checks every argument for null and then delegates to Compose's Android
 * ActualParagraphIntrinsics. That call computes the paragraph intrinsics for the text using its
 * style, span styles, placeholders, density and font family resolver. No argument is transformed
 * before it is passed on.
 */
package com;

import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.Paragraph;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class TextLayoutFactory {
    public static final androidx.compose.ui.text.ParagraphIntrinsics createParagraph(String text, TextStyle style, List spanStyles, List placeholders, Density density, FontFamily.Resolver fontFamilyResolver) {
        // The checks run in parameter order, so when several arguments are null the exception
        // names text first, then style, and so on.
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(style, "style");
        Intrinsics.checkNotNullParameter(spanStyles, "spanStyles");
        Intrinsics.checkNotNullParameter(placeholders, "placeholders");
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(fontFamilyResolver, "fontFamilyResolver");
        return androidx.compose.ui.text.platform.AndroidParagraphIntrinsics_androidKt.ActualParagraphIntrinsics(text, style, spanStyles, placeholders, density, fontFamilyResolver);
    }
}
