/*
 * Name lookup with a fallback: resolve returns lookup's entry, or NamedEntry.of(name) when lookup
 * gives null, so an empty() resolver always falls back.
 */
package com;

public abstract class Resolver {
    public static Resolver empty() {
        return new Resolver() {
            @Override
            public NamedEntry lookup(String name) {
                return null;
            }
        };
    }

    public final NamedEntry resolve(String name) {
        NamedEntry value = lookup(name);
        return (value == null) ? NamedEntry.of(name) : value;
    }

    public abstract NamedEntry lookup(String name);
}
