/*
 * Creates a blocking event loop bound to whichever thread calls this method.
 */
package com;

public abstract class CurrentThreadDispatcherFactory {
    public static final kotlinx.coroutines.EventLoop createCurrentThreadDispatcher() {
        Thread thread = Thread.currentThread();
        return new kotlinx.coroutines.BlockingEventLoop(thread);
    }
}
