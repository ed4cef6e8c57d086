/*
 * Typeface loading front end that picks a platform-specific FontProvider2 once, by SDK level, when
 * the class loads. The loaders build typefaces either through that provider or, for font-request
 * entries, through FontRequests, and report results to optional callbacks. Each non-null result is
 * stored in a 16-entry FontCache under a key from createCacheKey, which findFromCache reads with
 * the same arguments. TypefaceResultCallback links the font-request callbacks to a
 * FontResourceCallback.
 */
package com;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;

public abstract class TypefaceCompat {
    /**
     * FontCache is created with 16 passed to its constructor, and its keys are strings built by
     * createCacheKey.
     */
    public static final FontCache fontCache;
    public static FontProvider2 implementation;

    public static class TypefaceResultCallback extends FontRequests.FontRequestCallback {
        public FontResources.FontResourceCallback callback;

        public TypefaceResultCallback(FontResources.FontResourceCallback fontResourceCallback) {
            this.callback = fontResourceCallback;
        }

        @Override // com.FontRequests.FontRequestCallback
        public void onTypefaceRetrieved(Typeface typeface) {
            FontResources.FontResourceCallback fontResourceCallback = this.callback;
            if (fontResourceCallback != null) {
                fontResourceCallback.onFontRetrieved(typeface);
            }
        }

        @Override // com.FontRequests.FontRequestCallback
        public void onRequestFailed(int i) {
            FontResources.FontResourceCallback fontResourceCallback = this.callback;
            if (fontResourceCallback != null) {
                fontResourceCallback.onFontRetrievalFailed(i);
            }
        }
    }

    static {
        // Checks run from the highest level down, so each device gets the newest matching
        // provider; API 24 and 25 also need isSupported(), or they fall back to the base provider.
        if (Build.VERSION.SDK_INT >= 29) {
            implementation = new TypefaceProviderApi29();
        } else if (Build.VERSION.SDK_INT >= 28) {
            implementation = new TypefaceProviderApi28();
        } else if (Build.VERSION.SDK_INT >= 26) {
            implementation = new TypefaceProviderApi26();
        } else if (Build.VERSION.SDK_INT >= 24 && TypefaceProviderApi24.isSupported()) {
            implementation = new TypefaceProviderApi24();
        } else {
            implementation = new TypefaceProviderBase();
        }
        fontCache = new FontCache(16);
    }

    public static Typeface createStyledTypeface(Context context, Typeface typeface, int i) {
        if (context == null) {
            throw new IllegalArgumentException("Context cannot be null");
        }
        // The context is only checked for null and is not passed on.
        return Typeface.create(typeface, i);
    }

    public static Typeface fetchFonts(Context context, CancellationSignal cancellationSignal, FontRequests.FontRequestItem[] fontRequestItemArr, int i) {
        return implementation.createFromFontInfo(context, cancellationSignal, fontRequestItemArr, i);
    }

    public static Typeface loadFromResources(Context context, Resources resources, int i, String str, int i2, int i3) {
        // i2 is not passed to the provider but is part of the cache key, so the same font loaded
        // with different i2 values is cached under separate keys.
        Typeface createFromResource = implementation.createFromResource(context, resources, i, str, i3);
        if (createFromResource != null) {
            fontCache.put(createCacheKey(resources, i, str, i2, i3), createFromResource);
        }
        return createFromResource;
    }

    public static Typeface loadFontFamily(Context context, FontFamilyLookup.FontFamilyEntry fontFamilyEntry, Resources resources, int i, String str, int i2, int i3, FontResources.FontResourceCallback fontResourceCallback, Handler handler, boolean z) {
        Typeface typeface;
        boolean z2;
        if (fontFamilyEntry instanceof FontFamilyLookup.FontFileEntry) {
            FontFamilyLookup.FontFileEntry fontFileEntry = (FontFamilyLookup.FontFileEntry) fontFamilyEntry;
            // A system family matching the name is used first; that path returns before the cache
            // put, so such typefaces are never cached here.
            Typeface createNamedTypeface = createNamedTypeface(fontFileEntry.getFamilyName());
            if (createNamedTypeface != null) {
                if (fontResourceCallback != null) {
                    fontResourceCallback.callbackSuccessAsync(createNamedTypeface, handler);
                }
                return createNamedTypeface;
            }
            // The value passed to fetchFontFamily: with z, it is true only for fetch strategy 0;
            // without z, it is true only when no callback was given.
            if (z) {
                z2 = fontFileEntry.getFetchStrategy() == 0;
            } else {
                z2 = fontResourceCallback == null;
            }
            // Without z, the timeout passed is -1 instead of the entry's own value.
            int timeout = z ? fontFileEntry.getTimeout() : -1;
            // getHandler turns the given handler, which may be null, into the one used for the
            // request's callbacks.
            Handler handler2 = FontResources.FontResourceCallback.getHandler(handler);
            TypefaceResultCallback typefaceResultCallback = new TypefaceResultCallback(fontResourceCallback);
            typeface = FontRequests.fetchFontFamily(context, fontFileEntry.getRequest(), i3, z2, timeout, handler2, typefaceResultCallback);
        } else {
            typeface = implementation.createFromResourceEntry(context, (FontFamilyLookup.FontResourceEntry) fontFamilyEntry, resources, i3);
            if (fontResourceCallback != null) {
                if (typeface != null) {
                    fontResourceCallback.callbackSuccessAsync(typeface, handler);
                } else {
                    // A null typeface from a resource entry is reported with failure code -3.
                    fontResourceCallback.callbackFailAsync(-3, handler);
                }
            }
        }
        if (typeface != null) {
            fontCache.put(createCacheKey(resources, i, str, i2, i3), typeface);
        }
        return typeface;
    }

    public static String createCacheKey(Resources resources, int i, String str, int i2, int i3) {
        // The order is package, str, i2, i, i3; package "app", str "a.ttf", i2 0, i 42 and i3 1
        // give "app-a.ttf-0-42-1".
        return resources.getResourcePackageName(i) + '-' + str + '-' + i2 + '-' + i + '-' + i3;
    }

    public static Typeface findFromCache(Resources resources, int i, String str, int i2, int i3) {
        return (Typeface) fontCache.get(createCacheKey(resources, i, str, i2, i3));
    }

    public static Typeface createNamedTypeface(String str) {
        if (str == null || str.isEmpty()) {
            return null;
        }
        // A name the system does not know resolves to the default family, so a result equal to the
        // default typeface means not found and null is returned.
        Typeface create = Typeface.create(str, 0);
        Typeface create2 = Typeface.create(Typeface.DEFAULT, 0);
        return (create == null || create.equals(create2)) ? null : create;
    }
}
