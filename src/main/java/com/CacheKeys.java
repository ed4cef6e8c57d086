/*
 * Holds one MarkerInterface2 key, built once at class load by MarkerFactory.create, and returns it
 * from getCacheKey.
 */
package com;

public abstract class CacheKeys {

    public static final MarkerInterface2 cacheKey;

    static {
        cacheKey = MarkerFactory.create(1008);
    }

    public static final MarkerInterface2 getCacheKey() {
        return cacheKey;
    }
}
