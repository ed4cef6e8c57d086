package com;

import kotlin.jvm.internal.Intrinsics;
import java.util.List;

/**
 * Factory functions for font families.
 */
public abstract class FontFamilyKt {
    public static final FontFamilyWrapper toFontFamily(PlatformTypeface typeface) {
        Intrinsics.checkNotNullParameter(typeface, "typeface");
        // A single platform typeface becomes its own family.
        return new TypefaceFontFamily(typeface);
    }

    public static final FontFamilyWrapper FontFamily(List fonts) {
        Intrinsics.checkNotNullParameter(fonts, "fonts");
        return new ListFontFamily(fonts);
    }

    public static final FontFamilyWrapper FontFamily(Font... fonts) {
        Intrinsics.checkNotNullParameter(fonts, "fonts");
        // The varargs array is turned into a list before being wrapped.
        return new ListFontFamily(ArrayCopier.copyToList(fonts));
    }
}
