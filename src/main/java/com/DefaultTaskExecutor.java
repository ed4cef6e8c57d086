/*
 * Runs background work on a fixed pool of four disk threads and posts work to the main thread
 * through a single handler built on first use. The handler field is volatile and its creation is
 * guarded by lock, so callers on any thread may post. isMainThread compares the main looper's
 * thread with the calling thread.
 */
package com;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class DefaultTaskExecutor extends androidx.arch.core.executor.TaskExecutor {

    public final Object lock = new Object();

    /**
     * Each new thread takes the next counter value as a name suffix, so the first four are
     * arch_disk_io_0 to arch_disk_io_3. A thread that dies is replaced under a higher number.
     */
    public final ExecutorService diskIO = Executors.newFixedThreadPool(4, new ThreadFactory() {

        public final AtomicInteger threadId = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r);
            thread.setName("arch_disk_io_" + this.threadId.getAndIncrement());
            return thread;
        }
    });

    public volatile Handler mainHandler;

    public abstract static class AsyncHandlerCompat {
        public static Handler createAsync(Looper looper) {
            return Handler.createAsync(looper);
        }
    }

    /* Creates an asynchronous handler, falling back to a plain one when the hidden constructor is unavailable. */
    public static Handler createAsyncHandler(Looper looper) {
        if (Build.VERSION.SDK_INT >= 28) {
            return AsyncHandlerCompat.createAsync(looper);
        }
        try {
            // Below API 28 the three-argument constructor is reached by reflection, and its last
            // argument, true, asks for asynchronous messages.
            return (Handler) Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class, boolean.class)
                    .newInstance(looper, null, Boolean.TRUE);
        } catch (IllegalAccessException | InstantiationException | NoSuchMethodException e) {
            return new Handler(looper);
        } catch (InvocationTargetException e) {
            return new Handler(looper);
        }
    }

    @Override
    public boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    @Override
    public void executeOnDiskIO(Runnable runnable) {
        this.diskIO.execute(runnable);
    }

    @Override
    public void postToMainThread(Runnable runnable) {
        // Double-checked locking: the outer test skips the lock once the handler exists, and the
        // inner test stops two racing threads from each building one.
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createAsyncHandler(Looper.getMainLooper());
                }
            }
        }
        this.mainHandler.post(runnable);
    }
}
