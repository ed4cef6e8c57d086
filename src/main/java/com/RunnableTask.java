package com;

/**
 * Scheduled task that runs a Runnable and then tells its dispatcher it is done.
 */
public final class RunnableTask extends ScheduledTask {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long timeMillis, TaskQueue taskQueue) {
        super(timeMillis, taskQueue);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            this.dispatcher.removeTask();
        }
    }

    @Override
    public String toString() {
        Runnable runnable = this.runnable;
        return "Task[" + ObjectUtilsKt.getSimpleClassName(runnable) + "@" + ObjectUtilsKt.identityHashHex(runnable) + ", " + this.timeMillis + ", " + this.dispatcher + ']';
    }
}
