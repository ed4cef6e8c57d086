/*
 * Keeps one EventLoop per thread in a static ThreadLocal, shared by all callers through the
 * INSTANCE singleton.
 */
package com;

/**
 * Per-thread kotlinx.coroutines.EventLoop holder; each thread sees only the context it set.
 */
public final class ThreadLocalContext {
    public static final ThreadLocalContext INSTANCE = new ThreadLocalContext();
    public static final ThreadLocal threadLocal = new ThreadLocal<>();

    /**
     * Returns null if nothing has been set on the calling thread.
     */
    public final kotlinx.coroutines.EventLoop getCurrent() {
        return (kotlinx.coroutines.EventLoop) threadLocal.get();
    }

    /**
     * Creates and stores an event loop on first use. Repeated calls on one thread return the same
     * object until clearCurrent or setCurrent replaces it.
     */
    public final kotlinx.coroutines.EventLoop getOrCreateCurrent() {
        ThreadLocal threadLocal2 = threadLocal;
        kotlinx.coroutines.EventLoop context = (kotlinx.coroutines.EventLoop) threadLocal2.get();
        if (context == null) {
            context = kotlinx.coroutines.EventLoopKt.createEventLoop();
            threadLocal2.set(context);
        }
        return context;
    }

    public final void clearCurrent() {
        threadLocal.set(null);
    }

    public final void setCurrent(kotlinx.coroutines.EventLoop context) {
        threadLocal.set(context);
    }
}
