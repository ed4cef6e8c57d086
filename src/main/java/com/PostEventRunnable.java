/*
 * Defers posting a BaseEvent: run calls post on the constructor's event on whichever thread
 * executes the runnable.
 */
package com;

import ru.belrolia.reader4.event.BaseEvent;

public class PostEventRunnable implements Runnable {
    public final BaseEvent event;

    public PostEventRunnable(BaseEvent baseEvent) {
        this.event = baseEvent;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.event.post();
    }
}
