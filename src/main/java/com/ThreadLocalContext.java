package com;

/**
 * Per-thread LocalContext holder; each thread sees only the context it set.
 */
public final class ThreadLocalContext {
    public static final ThreadLocalContext INSTANCE = new ThreadLocalContext();
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    public final LocalContext getCurrent() {
        return (LocalContext) threadLocal.get();
    }

    /**
     * Creates and stores a context on the first call for each thread; later calls return that same
     * one.
     */
    public final LocalContext getOrCreateCurrent() {
        ThreadLocal threadLocal2 = threadLocal;
        LocalContext context = (LocalContext) threadLocal2.get();
        if (context == null) {
            context = LocalContextFactory.create();
            threadLocal2.set(context);
        }
        return context;
    }

    public final void clearCurrent() {
        // Clears only the current thread's slot.
        threadLocal.set(null);
    }

    public final void setCurrent(LocalContext context) {
        threadLocal.set(context);
    }
}
