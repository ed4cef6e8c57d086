package com;

public abstract class NoOpHandlerKt {
    /**
     * Deliberately ignores the input change.
     */
    public static final void consume(InputChange change) {
        // Intentionally does nothing.
    }
}
