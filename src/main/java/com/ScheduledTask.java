/*
 * Runnable base that carries a time in milliseconds and the task context it runs under. The
 * no-argument constructor uses time 0 and the non-blocking task context.
 */
package com;

public abstract class ScheduledTask implements Runnable {
    public long timeMillis;
    public kotlinx.coroutines.scheduling.TaskContext dispatcher;

    public ScheduledTask(long startTime, kotlinx.coroutines.scheduling.TaskContext taskContext) {
        timeMillis = startTime;
        dispatcher = taskContext;
    }

    public ScheduledTask() {
        this(0, kotlinx.coroutines.scheduling.TasksKt.NonBlockingContext);
    }
}
