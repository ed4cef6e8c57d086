package com;

import androidx.compose.ui.text.font.FontFamily;
import android.content.Context;

import androidx.compose.ui.text.font.AndroidFontLoader;
import androidx.compose.ui.text.font.FontFamilyResolverImpl;

public abstract class FontFamilyResolverFactory {
    public static final FontFamily.Resolver createFontFamilyResolver(Context context) {
        // The final arguments are Kotlin default-argument plumbing. The 28 is a mask that marks
        // the three nulls as "use the default", so that bitmask must stay consistent with the
        // arguments passed.
        return new FontFamilyResolverImpl(new AndroidFontLoader(context), FontInterceptorFactory.create(context), null, null, null, 28, null);
    }
}
