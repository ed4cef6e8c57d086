package com;

public abstract class SneakyThrow {

    /**
     * Throws any throwable, checked or not, without declaring it.
     */
    public static void throwUnchecked(Throwable exception) {
        try {
            throw exception;
        } catch (Throwable thrown) {
            throw SneakyThrow.rethrow(thrown);
        }
    }

    public static Exception throwAndReturn(Throwable exception) {
        throwUnchecked(exception);
        return null; // This will never be reached, but allows null assignment with exception functions
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable exception) throws T {
        throw (T) exception;
    }
}
