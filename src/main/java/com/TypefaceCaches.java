/*
 * Process-wide single instances of Compose's TypefaceRequestCache and AsyncTypefaceCache, created
 * at class load and exposed through getters so that every caller shares the same caches.
 */
package com;

import androidx.compose.ui.text.font.AsyncTypefaceCache;
import androidx.compose.ui.text.font.TypefaceRequestCache;

public abstract class TypefaceCaches {
    public static final TypefaceRequestCache typefaceRequestCache = new TypefaceRequestCache();
    public static final AsyncTypefaceCache asyncTypefaceCache = new AsyncTypefaceCache();

    public static final AsyncTypefaceCache getAsyncTypefaceCache() {
        return asyncTypefaceCache;
    }

    public static final TypefaceRequestCache getTypefaceRequestCache() {
        return typefaceRequestCache;
    }
}
