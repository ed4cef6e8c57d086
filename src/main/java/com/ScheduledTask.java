package com;

public abstract class ScheduledTask implements Runnable {
    public long timeMillis;
    public TaskContextInfo dispatcher;

    /**
     * The no-arg form starts at time 0 with the default task context.
     */
    public ScheduledTask(long startTime, TaskContextInfo taskContext) {
        timeMillis = startTime;
        dispatcher = taskContext;
    }

    public ScheduledTask() {
        this(0, TaskContexts.DEFAULT);
    }
}
