/*
 * Serves as a base for building Typeface objects. Subclasses supply the font-family and font-info
 * paths, while the shared code picks the closest font by weight and italic style, and turns
 * resource or stream bytes into a Typeface through a temporary file. findBestMatch decodes a style
 * into a target weight and an italic flag, then hands them to findBestCandidate, which reads each
 * element through a FontCandidate. selectBestFont connects this matching to FontInfo arrays.
 */
package com;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.CancellationSignal;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

public abstract class FontProvider2 {
    public ConcurrentHashMap typefaceCache = new ConcurrentHashMap();

    /**
     * The arrays are untyped, so this interface lets the matching code read weight and italic
     * style from elements of any type.
     */
    public interface FontCandidate {
        int getWeight(Object obj);

        boolean isItalic(Object obj);
    }

    /**
     * An empty array returns null. On a tie the earlier element is kept, because only a strictly
     * lower score replaces the current pick. For weight 400 upright, a 300 upright font scores 200
     * and a 400 italic font scores 1, so the italic one wins.
     */
    public static Object findBestCandidate(Object[] objArr, int i, boolean z, FontCandidate fontCandidate) {
        int i2 = Integer.MAX_VALUE;
        Object obj = null;
        for (Object obj2 : objArr) {
            // Lower score is a closer match: weight distance counts double, a style mismatch adds one.
            int i3 = 1;
            if (fontCandidate.isItalic(obj2) == z) {
                i3 = 0;
            }
            int abs = (Math.abs(fontCandidate.getWeight(obj2) - i) * 2) + i3;
            if (obj == null || i2 > abs) {
                obj = obj2;
                i2 = abs;
            }
        }
        return obj;
    }

    public static Object findBestMatch(Object[] objArr, int i, FontCandidate fontCandidate) {
        // Bit 0 of the style selects weight 700 instead of 400, and bit 1 asks for italic. Style 3
        // therefore looks for a 700 italic font, and style 0 for a 400 upright one.
        return findBestCandidate(objArr, (i & 1) == 0 ? 400 : 700, (i & 2) != 0, fontCandidate);
    }

    public abstract Typeface createFromFontFamily(Context context, androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry fontFamilyInfo, Resources resources, int i);

    public abstract Typeface createFromFontInfo(Context context, CancellationSignal cancellationSignal, androidx.core.provider.FontsContractCompat.FontInfo[] fontInfoArr, int i);

    /**
     * Returns null when no temp file can be made, when the copy fails, or on a RuntimeException.
     * The temp file is deleted on every path, and any other Throwable is rethrown after the
     * delete.
     */
    public Typeface createFromResource(Context context, Resources resources, int i, String str, int i2) {
        File createTempFontFile = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
        if (createTempFontFile == null) {
            return null;
        }
        try {
            if (androidx.core.graphics.TypefaceCompatUtil.copyToFile(createTempFontFile, resources, i)) {
                // The typeface is built here, before the delete below, while the file still holds
                // the copied bytes.
                Typeface createFromFile = Typeface.createFromFile(createTempFontFile.getPath());
                createTempFontFile.delete();
                return createFromFile;
            }
            createTempFontFile.delete();
            return null;
        } catch (RuntimeException e) {
            createTempFontFile.delete();
            return null;
        } catch (Throwable th) {
            createTempFontFile.delete();
            throw th;
        }
    }

    public androidx.core.provider.FontsContractCompat.FontInfo selectBestFont(androidx.core.provider.FontsContractCompat.FontInfo[] fontInfoArr, int i) {
        // Uses the same style bits as findBestMatch. Weight and italic come from each androidx.core.provider.FontsContractCompat.FontInfo
        // element.
        return (androidx.core.provider.FontsContractCompat.FontInfo) findBestMatch(fontInfoArr, i, new FontCandidate() {
            @Override
            public int getWeight(Object obj) {
                return getWeight((androidx.core.provider.FontsContractCompat.FontInfo) obj);
            }

            @Override
            public boolean isItalic(Object obj) {
                return isItalic((androidx.core.provider.FontsContractCompat.FontInfo) obj);
            }

            public int getWeight(androidx.core.provider.FontsContractCompat.FontInfo fontInfo) {
                return fontInfo.getWeight();
            }

            public boolean isItalic(androidx.core.provider.FontsContractCompat.FontInfo fontInfo) {
                return fontInfo.isItalic();
            }
        });
    }

    /**
     * Follows the same temp-file sequence as createFromResource, but copies from the given stream
     * instead of a resource id.
     */
    public Typeface createFromStream(Context context, InputStream inputStream) {
        File createTempFontFile = androidx.core.graphics.TypefaceCompatUtil.getTempFile(context);
        if (createTempFontFile == null) {
            return null;
        }
        try {
            if (androidx.core.graphics.TypefaceCompatUtil.copyToFile(createTempFontFile, inputStream)) {
                Typeface createFromFile = Typeface.createFromFile(createTempFontFile.getPath());
                createTempFontFile.delete();
                return createFromFile;
            }
            createTempFontFile.delete();
            return null;
        } catch (RuntimeException e) {
            createTempFontFile.delete();
            return null;
        } catch (Throwable th) {
            createTempFontFile.delete();
            throw th;
        }
    }
}
