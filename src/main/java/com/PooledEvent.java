/*
 * Reusable event nodes that hold a message, a target subscription and a next link; obtain takes
 * one from a shared pool or allocates a new one, and recycle clears it and returns it to the pool.
 */
package com;

import java.util.ArrayList;
import java.util.List;

public final class PooledEvent {
    public Object message;
    public Subscription target;
    public PooledEvent next;

    public static final List POOL = new ArrayList();

    public PooledEvent(Object message, Subscription target) {
        this.message = message;
        this.target = target;
    }

    public static PooledEvent obtain(Subscription target, Object message) {
        // Pool access is synchronized on the list itself, and a new event is allocated outside the
        // lock.
        synchronized (POOL) {
            int size = POOL.size();
            if (size > 0) {
                PooledEvent event = (PooledEvent) POOL.remove(size - 1);
                event.message = message;
                event.target = target;
                event.next = null;
                return event;
            }
        }

        return new PooledEvent(message, target);
    }

    public static void recycle(PooledEvent event) {
        event.message = null;
        event.target = null;
        event.next = null;

        synchronized (POOL) {
            // The pool holds at most 10000 entries, and any further recycled events are left for
            // the garbage collector.
            if (POOL.size() < 10000) {
                POOL.add(event);
            }
        }
    }
}
