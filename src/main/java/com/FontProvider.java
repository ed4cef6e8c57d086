/*
 * Loads TTF fonts from the app's assets and caches the "medium" typeface in a static field.
 * loadFont resolves AppContextProvider from the Koin root scope, so Koin must be started before
 * the first call. getMediumTypeface loads the font once and returns the cached value on later
 * calls.
 */
package com;

import org.koin.core.context.GlobalContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import android.graphics.Typeface;

import ru.belrolia.riadata.core.di.external.AppContextProvider;

public abstract class FontProvider {
    public static Typeface mediumTypeface;

    public static final String toFontFileName(String str) {
        Intrinsics.checkNotNullParameter(str, "fileName");
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(str);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    public static final Typeface loadFont(String str) {
        Intrinsics.checkNotNullParameter(str, "fontName");
        Object resolve = GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppContextProvider.class), null, null);
        // The asset path is fontName with ".ttf" appended and then passed through toFontFileName,
        // so "medium" yields a path built from "medium.ttf".
        Typeface typefaceCreateFromAsset = Typeface.createFromAsset(((AppContextProvider) resolve).getAppContext().getAssets(), toFontFileName(str + ".ttf"));
        Intrinsics.checkNotNullExpressionValue(typefaceCreateFromAsset, "createFromAsset(context.…tPath(\"${fontName}.ttf\"))");
        return typefaceCreateFromAsset;
    }

    public static final Typeface getMediumTypeface() {
        // The font is loaded only while the field is still null, so later calls reuse the same
        // Typeface.
        if (mediumTypeface == null) {
            mediumTypeface = loadFont("medium");
        }
        Typeface typeface = mediumTypeface;
        Intrinsics.checkNotNull(typeface);
        return typeface;
    }
}
