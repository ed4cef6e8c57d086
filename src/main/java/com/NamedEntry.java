/*
 * Holds one name and cannot be changed. Only of creates one, and each call makes a new object
 * compared by identity.
 */
package com;

/**
 * Entry identified by a name; Resolver falls back to NamedEntry.of for names it cannot look up.
 */
public final class NamedEntry {
    public final String name;

    private NamedEntry(String name) {
        this.name = name;
    }

    public static NamedEntry of(String name) {
        return new NamedEntry(name);
    }
}
