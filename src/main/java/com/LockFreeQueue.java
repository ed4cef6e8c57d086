/*
 * Chains LockFreeTaskQueueCore segments behind one volatile reference, _cur, so adding, removing
 * and closing can run on several threads without locks. Each call reads the current segment and
 * tries it there. When the segment cannot serve the call, the method moves _cur to cur.next() with
 * a compare-and-set and retries on the segment it finds.
 */
package com;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

//            Безблокировочная очередь
//
public class LockFreeQueue {

    /**
     * compareAndSet installs cur.next() only while _cur still holds cur. When two threads race,
     * one advances the queue and the other's call fails, so its loop just rereads _cur.
     */
    public static final AtomicReferenceFieldUpdater CUR_UPDATER =
        AtomicReferenceFieldUpdater.newUpdater(LockFreeQueue.class, Object.class, "_cur");

    private volatile Object _cur;

    public final int getSize() {
        return ((kotlinx.coroutines.internal.LockFreeTaskQueueCore)_cur).getSize();
    }

    public LockFreeQueue(boolean singleConsumer) {
        // The queue starts with a single segment built with 8 as its first argument, and every
        // later segment comes from cur.next().
        _cur = new kotlinx.coroutines.internal.LockFreeTaskQueueCore(8, singleConsumer);
    }

    public final void close() {

        for (;;) {

            final kotlinx.coroutines.internal.LockFreeTaskQueueCore cur = (kotlinx.coroutines.internal.LockFreeTaskQueueCore)_cur;
            if (cur.close())
                return;

            CUR_UPDATER.compareAndSet(this, cur, cur.next());
        }
    }

    public final boolean addLast(Object element) {

        while (true) {

            final kotlinx.coroutines.internal.LockFreeTaskQueueCore cur = (kotlinx.coroutines.internal.LockFreeTaskQueueCore)_cur;
            final int result = cur.addLast(element);
            switch (result) {

                case 0:
                    return true;

                // Code 2 ends the call with false instead of retrying.
                case 2:
                    return false;

                case 1:
                    // segment is full, move on to the next one
                    CUR_UPDATER.compareAndSet(this, cur, cur.next());
                    break;

                default:
                    // Any other code retries on the same segment without advancing _cur.
                    continue;
            }
        }
    }

    public final Object removeFirstOrNull() {

        while (true) {

            final kotlinx.coroutines.internal.LockFreeTaskQueueCore cur = (kotlinx.coroutines.internal.LockFreeTaskQueueCore)_cur;
            final Object result = cur.removeFirstOrNull();
            // Only the REMOVE_FROZEN marker causes an advance and a retry. Any other value, null
            // included, is returned as the answer.
            if (result != kotlinx.coroutines.internal.LockFreeTaskQueueCore.REMOVE_FROZEN)
                return result;

            CUR_UPDATER.compareAndSet(this, cur, cur.next());
        }
    }
}
