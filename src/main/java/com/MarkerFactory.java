/*
 * Each create call makes a new key object; Key has no equals or hashCode, so keys compare by
 * identity even when their ids match.
 */
package com;

/**
 * Creates MarkerInterface2 keys from an int id; CacheKeys uses it.
 */
public final class MarkerFactory {
    private MarkerFactory() {
    }

    public static MarkerInterface2 create(final int id) {
        return new Key(id);
    }

    /**
     * Marker key that keeps the id it was created with.
     */
    private static final class Key implements MarkerInterface2 {
        final int id;

        Key(int id) {
            this.id = id;
        }
    }
}
