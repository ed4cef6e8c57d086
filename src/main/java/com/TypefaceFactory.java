/*
 * Derives a typeface from a base one with a numeric weight and an italic flag via Typeface.create,
 * through a shared INSTANCE.
 */
package com;

import android.graphics.Typeface;

public final class TypefaceFactory {
    public static final TypefaceFactory INSTANCE = new TypefaceFactory();

    public final Typeface createTypeface(Typeface typeface, int fontWeight, boolean italic) {
        return Typeface.create(typeface, fontWeight, italic);
    }
}
