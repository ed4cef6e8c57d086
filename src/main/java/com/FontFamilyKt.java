/*
 * Builds Compose font families. A single loaded typeface becomes a LoadedFontFamily, while a list
 * or varargs of fonts becomes a FontListFontFamily.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

public abstract class FontFamilyKt {
    public static final androidx.compose.ui.text.font.FontFamily toFontFamily(androidx.compose.ui.text.font.Typeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        return new androidx.compose.ui.text.font.LoadedFontFamily(typeface);
    }

    public static final androidx.compose.ui.text.font.FontFamily FontFamily(List fonts) {
        Intrinsics.checkNotNullParameter(fonts, "fonts");
        // The list is passed on as given, with only a null check on the list itself.
        return new androidx.compose.ui.text.font.FontListFontFamily(fonts);
    }

    public static final androidx.compose.ui.text.font.FontFamily FontFamily(androidx.compose.ui.text.font.Font... fonts) {
        Intrinsics.checkNotNullParameter(fonts, "fonts");
        // The varargs array is wrapped as a list view before being handed to the same family type.
        return new androidx.compose.ui.text.font.FontListFontFamily(kotlin.collections.ArraysKt.asList(fonts));
    }
}
