/*
 * Loads typefaces from assets named after a key plus .ttf and memoizes them in a static HashMap
 * keyed by the resolved key, so later calls reuse the first loaded face. Because
 * isCustomFontsEnabled returns true, getTypeface maps regular and regular_sputnik to regular and
 * every other key to bold. As a result, the italic, medium and semibold getters all return the
 * bold face.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;

import ru.belrolia.reader4.ReaderApp;

public abstract class TypefaceManager {

    public static HashMap cache = new HashMap();

    public static final Typeface getBoldTypeface() {
        return getTypeface("bold");
    }

    /**
     * Returns a string equal to fileName, so the name reaches createFromAsset exactly as it was
     * built.
     */
    public static final String toFileName(String fileName) {
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        StringBuilder sb = new StringBuilder();
        sb.append(fileName);
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "sb.toString()");
        return sb2;
    }

    public static final Typeface loadTypeface(String fontName){
        Intrinsics.checkNotNullParameter(fontName, "fontName");
        AssetManager assets = ReaderApp.getInstance2().getAssets();
        StringBuilder sb = new StringBuilder();
        sb.append(fontName);
        sb.append(".ttf");
        // createFromAsset throws a RuntimeException when the asset is missing. Nothing is cached
        // in that case, so the next request tries again.
        Typeface createFromAsset = Typeface.createFromAsset(assets, toFileName(sb.toString()));
        Intrinsics.checkNotNullExpressionValue(createFromAsset, "createFromAsset(ReaderAp\u2026tPath(\"${fontName}.ttf\"))");
        return createFromAsset;
    }

    public static final Typeface getTypeface(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        if (isCustomFontsEnabled()) {
            // For example, semibold_italic resolves to bold and loads bold.ttf.
            if (!Intrinsics.areEqual(key, "regular") && !Intrinsics.areEqual(key, "regular_sputnik")) {
                key = "bold";
            } else {
                key = "regular";
            }
        }
        // The first call for each resolved key loads and stores the face; later calls find it
        // here.
        if (!cache.containsKey(key)) {
            cache.put(key, loadTypeface(key));
        }
        Object value = cache.get(key);
        Intrinsics.checkNotNull(value);
        return (Typeface) value;
    }

    public static final boolean isCustomFontsEnabled() {
        return true;
    }

    public static final Typeface getItalicTypeface(){
        return getTypeface("italic");
    }

    public static final Typeface getMediumTypeface(){
        return getTypeface("medium");
    }

    public static final Typeface getRegularTypeface(){
        return getTypeface("regular");
    }

    public static final Typeface getRegularSputnikTypeface(){
        return getTypeface("regular_sputnik");
    }

    public static final Typeface getSemiboldTypeface(){
        return getTypeface("semibold");
    }

    public static final Typeface getSemiboldItalicTypeface(){
        return getTypeface("semibold_italic");
    }
}
