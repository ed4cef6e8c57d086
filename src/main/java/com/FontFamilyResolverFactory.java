/*
 * Builds a Compose font family resolver for the given Android context by passing it straight to
 * the Compose library's own factory function.
 */
package com;

import androidx.compose.ui.text.font.FontFamily;
import android.content.Context;

import androidx.compose.ui.text.font.AndroidFontLoader;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;

public abstract class FontFamilyResolverFactory {
    public static final FontFamily.Resolver createFontFamilyResolver(Context context) {
        return androidx.compose.ui.text.font.FontFamilyResolver_androidKt.createFontFamilyResolver(context);
    }
}
