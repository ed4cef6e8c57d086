/*
 * A lazily created singleton that maps text roles to the four typefaces of TypefaceHelperKt, so
 * the old screens ask by role instead of by font. Most role getters are aliases: most roles use
 * regular, titles and headers use bold, and quotes use italic.
 */
package com;

import android.graphics.Typeface;

import ru.belrolia.reader5.util.TypefaceHelperKt;

/**
 * Typefaces of the old screens, by the role of the text. The fonts come from the asset cache of
 * TypefaceHelperKt: regular, medium, bold and italic.
 */
public final class TypefaceProvider {
    private static TypefaceProvider instance;

    /**
     * synchronized stops two threads from each creating an instance on first use; the instance
     * holds no state and lives for the whole process.
     */
    public static synchronized TypefaceProvider getInstance() {
        if (instance == null) {
            instance = new TypefaceProvider();
        }
        return instance;
    }

    /**
     * Each call asks TypefaceHelperKt again; this class caches nothing.
     */
    public Typeface getRegular() {
        return TypefaceHelperKt.regular();
    }

    public Typeface getBold() {
        return TypefaceHelperKt.bold();
    }

    public Typeface getMediumTypeface() {
        return TypefaceHelperKt.medium();
    }

    public Typeface getItalicTypeface() {
        return TypefaceHelperKt.italic();
    }

    /**
     * The typeface of the handshake's font family, named like the asset ("bold"); a family the app
     * has no font for gives the fallback.
     */
    public Typeface getTypeface(String family, Typeface fallback) {
        try {
            // Any RuntimeException from the lookup is caught, not only one for an unknown family,
            // and a null fallback is returned as is.
            return TypefaceHelperKt.getTypefaceByKey(family);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /**
     * The no-argument overload is only an alias of getRegular and does no keyed lookup.
     */
    public Typeface getTypeface() {
        return getRegular();
    }

    public Typeface getDefaultTypeface() {
        return getRegular();
    }

    public Typeface getRegularTypeface() {
        return getRegular();
    }

    public Typeface getTextTypeface() {
        return getRegular();
    }

    public Typeface getDescriptionTypeface() {
        return getRegular();
    }

    public Typeface getSecondaryTypeface() {
        return getRegular();
    }

    public Typeface getLabelTypeface() {
        return getRegular();
    }

    public Typeface getDateTypeface() {
        return getRegular();
    }

    public Typeface getAdsTypeface() {
        return getRegular();
    }

    /**
     * There is no light font; light text is set in the regular one.
     */
    public Typeface getLightTypeface() {
        return getRegular();
    }

    public Typeface getBoldTypeface() {
        return getBold();
    }

    public Typeface getTitleTypeface() {
        return getBold();
    }

    public Typeface getHeaderTypeface() {
        return getBold();
    }

    public Typeface getBlockTitleTypeface() {
        return getBold();
    }

    public Typeface getQuoteTypeface() {
        return getItalicTypeface();
    }
}
