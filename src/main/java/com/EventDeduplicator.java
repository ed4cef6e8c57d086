/*
 * Process-wide singleton over a HashSet of keys. Callers check contains before add, and no method
 * removes a key, so a key stays until the process ends.
 */
package com;

import java.util.HashSet;
import java.util.Set;

/**
 * Keys of the events already logged in this process, so each is logged once.
 */
public final class EventDeduplicator {
    public static final EventDeduplicator INSTANCE = new EventDeduplicator();

    private final Set<String> keys = new HashSet<>();

    private EventDeduplicator() {
    }

    public boolean contains(String key) {
        return keys.contains(key);
    }

    public void add(String key) {
        keys.add(key);
    }
}
