/*
 * Loads font files from the app's assets and caches them by name in a static map. Each named
 * accessor, such as bold or medium, passes its key to getTypefaceByKey. On first use, that method
 * creates the typeface from the asset named key plus .ttf; after that it returns the cached
 * instance. mediumTypeFace and regularTypeFace are separate fields, filled only through their
 * setters and not by medium or regular.
 */
package ru.belrolia.reader5.util;

import android.graphics.Typeface;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import ru.belrolia.reader4.ReaderApp;

public final class TypefaceHelperKt {
    private static Typeface mediumTypeFace;
    private static Typeface regularTypeFace;
    private static final String REGULAR = "regular";
    private static final String MEDIUM = "medium";
    private static final String BOLD = "bold";
    private static final String MEDIUM_ITALIC = "medium_italic";
    private static final String ITALIC = "regular_italic";
    private static final String BLACK = "black";

    /**
     * Not synchronized. setHashMap swaps the whole cache, and later lookups start from the new
     * map's contents.
     */
    private static HashMap<String, Typeface> hashMap = new HashMap<String, Typeface>();

    public final static Typeface black(){
        return getTypefaceByKey(BLACK);
    }

    public final static Typeface bold(){
        return getTypefaceByKey(BOLD);
    }

    public final static String getFontPath(String pFileName){
        Intrinsics.checkNotNullParameter(pFileName, "fileName");
        // The prefix is empty, so the path equals the file name and fonts are read from the assets
        // root: bold() loads bold.ttf.
        StringBuilder sb = new StringBuilder("");
        sb.append(pFileName);
        String result = sb.toString();
        Intrinsics.checkNotNullExpressionValue(result, "sb.toString()");
        return result;
    }

    public final static HashMap<String, Typeface> getHashMap(){
        return hashMap;
    }

    public final static Typeface getMediumTypeFace(){
        return mediumTypeFace;
    }

    public final static Typeface getRegularTypeFace(){
        return regularTypeFace;
    }

    public final static Typeface getTypeface(String pFontName){
        Intrinsics.checkNotNullParameter(pFontName, "fontName");
        // Creates a new Typeface on every call, since only getTypefaceByKey caches. A missing
        // asset makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(ReaderApp.getInstance2().getAssets(), getFontPath(pFontName + ".ttf"));
        Intrinsics.checkNotNullExpressionValue(typeface, "createFromAsset(ReaderAp\u2026tPath(\"${fontName}.ttf\"))");
        return typeface;
    }

    public final static Typeface getTypefaceByKey(String pKey){
        Intrinsics.checkNotNullParameter(pKey, "key");
        // Presence is checked by key, so the asset loads once per key. A failed load throws and
        // stores nothing.
        if (!hashMap.containsKey(pKey)){
            hashMap.put(pKey, getTypeface(pKey));
        }
        Object typeface = hashMap.get(pKey);
        Intrinsics.checkNotNull(typeface);
        return (Typeface)typeface;
    }

    public final static Typeface italic(){
        return getTypefaceByKey(ITALIC);
    }

    public final static Typeface medium(){
        return getTypefaceByKey(MEDIUM);
    }

    public final static Typeface mediumItalic(){
        return getTypefaceByKey(MEDIUM_ITALIC);
    }

    public final static Typeface regular(){
        return getTypefaceByKey(REGULAR);
    }

    public final static void setHashMap(HashMap<String, Typeface> set) {
        Intrinsics.checkNotNullParameter(set, "<set-?>");
        hashMap = set;
    }

    public final static void setMediumTypeFace(Typeface set) {
        mediumTypeFace = set;
    }

    public final static void setRegularTypeFace(Typeface set) {
        regularTypeFace = set;
    }

}
