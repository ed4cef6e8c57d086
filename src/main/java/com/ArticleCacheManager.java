/*
 * Keeps one process-wide article list and its hash in a shared TempArticlesCache. Every method
 * here synchronizes on the singleton instance. saveArticles replaces the list contents and then
 * the hash, and clearArticles empties the list but leaves the hash. loadArticles gives back the
 * list of a second cache produced by serializing and deserializing the shared one, not the stored
 * list itself.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import ru.belrolia.reader4.data.TempArticlesCache;

public final class ArticleCacheManager {
    public static final ArticleCacheManager instance = new ArticleCacheManager();
    public static TempArticlesCache articlesCache = new TempArticlesCache();
    public static final int MAX_ARTICLES;

    static {
        MAX_ARTICLES = 8;
    }

    // Returns a copy of the cached articles made by a serialization round trip.
    public final synchronized ArrayList loadArticles() {
        // An empty cache gives null rather than an empty list, so callers must handle null.
        if (articlesCache.getArticles().isEmpty()) {
            return null;
        }
        String serialized = ObjectSerializer.serialize(articlesCache);
        if (TextUtils.isEmpty(serialized)) {
            return null;
        }
        TempArticlesCache cache;
        try {
            Intrinsics.checkNotNull(serialized);
            cache = (TempArticlesCache) ObjectSerializer.deserialize(serialized, TempArticlesCache.class);
        } catch (Exception e) {
            // Any deserialization error also gives null instead of propagating.
            return null;
        }
        return cache != null ? cache.getArticles() : null;
    }

    public final synchronized void clearArticles() {
        articlesCache.getArticles().clear();
    }

    public final synchronized int getCacheHash() {
        return articlesCache.getHash();
    }

    public final synchronized void saveArticles(int pHash, List pArticles) {
        Intrinsics.checkNotNullParameter(pArticles, "pArticles");
        TempArticlesCache cache = articlesCache;
        // Clearing first means the cache afterwards holds exactly the given articles, in their
        // order, with the new hash.
        cache.getArticles().clear();
        cache.getArticles().addAll((Collection) pArticles);
        cache.setHash(pHash);
    }
}
