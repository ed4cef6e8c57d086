package com;

/**
 * Pairs a class with its initializer block; both must be non-null and are fixed after
 * construction.
 */
public final class ClassInitializer {
    public final Class clazz;
    public final UnitBlock initializer;

    public ClassInitializer(Class clazz, UnitBlock initializer) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.clazz = clazz;
        this.initializer = initializer;
    }

    public final Class getClazz() {
        return this.clazz;
    }

    public final UnitBlock getInitializer() {
        return this.initializer;
    }
}
