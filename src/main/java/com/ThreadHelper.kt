/*
 * Builds thread pools whose threads carry a given priority and numbered names, and offers checks
 * that throw AndroidRuntimeException when called on the wrong thread. createExecutor pairs a
 * ThreadPoolExecutor with a NamedThreadFactory from createThreadFactory.
 */
package com

import android.os.Looper
import android.util.AndroidRuntimeException
import ru.belrolia.reader4.ReaderApp
import java.util.concurrent.Executor
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

object ThreadHelper {

    /**
     * Core size comes from ReaderApp.EXECUTOR_CORE_SIZE. Because the LinkedBlockingQueue is
     * unbounded, extra tasks wait in it and the pool does not grow past the core size.
     */
    fun createExecutor(maxSize: Int, priority: Int, threadNamePrefix: String): Executor {
        return ThreadPoolExecutor(ReaderApp.EXECUTOR_CORE_SIZE, maxSize, 0, TimeUnit.MICROSECONDS,
                LinkedBlockingQueue<Runnable>(), ThreadHelper.createThreadFactory(priority, threadNamePrefix))
    }

    fun createThreadFactory(priority: Int, prefix: String): ThreadFactory {
        return ThreadHelper.NamedThreadFactory(priority, prefix)
    }

    /**
     * Throws when called on the main looper's thread.
     */
    @Synchronized
    fun assertWorkerThread()  {
        if(Thread.currentThread() == Looper.getMainLooper().thread)
            throw AndroidRuntimeException("This method must be called in a worker thread")
    }

    /**
     * Throws when called on any thread other than the main looper's.
     */
    @Synchronized
    fun assertMainThread()  {
        if(Thread.currentThread() != Looper.getMainLooper().thread)
            throw AndroidRuntimeException("This method must be called in the Main thread")
    }

    private class NamedThreadFactory internal constructor(
            private val priority: Int,
            threadNamePrefix: String
    ) : ThreadFactory {
        private val threadNumber = AtomicInteger(1)
        private val group: ThreadGroup
        private val namePrefix: String

        init {
            group = Thread.currentThread().threadGroup
            // poolNumber is shared by every factory. The first factory with prefix "io" names its
            // threads "io1-thread-1", "io1-thread-2" and so on.
            namePrefix = threadNamePrefix + poolNumber.getAndIncrement() + "-thread-"
        }

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            // Threads are always non-daemon and get the requested priority.
            if (t.isDaemon)
                t.isDaemon = false
            t.priority = priority
            return t
        }

        companion object {
            private val poolNumber = AtomicInteger(1)
        }
    }
}
