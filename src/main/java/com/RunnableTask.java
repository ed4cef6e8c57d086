/*
 * Adapts a plain Runnable into a coroutine scheduler Task, passing its time value and task context
 * to the Task constructor.
 */
package com;

public final class RunnableTask extends kotlinx.coroutines.scheduling.Task {

    public final Runnable runnable;

    public RunnableTask(Runnable runnable, long timeMillis, kotlinx.coroutines.scheduling.TaskContext taskQueue) {
        super(timeMillis, taskQueue);
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            this.runnable.run();
        } finally {
            // Runs in finally so the task context is notified even when the runnable throws.
            this.taskContext.afterTask();
        }
    }

    @Override
    public String toString() {
        Runnable runnable = this.runnable;
        // Identifies the runnable by its simple class name and hex address, followed by the
        // submission time and the context.
        return "Task[" + kotlinx.coroutines.DebugStringsKt.getClassSimpleName(runnable) + "@" + kotlinx.coroutines.DebugStringsKt.getHexAddress(runnable) + ", " + this.submissionTime + ", " + this.taskContext + ']';
    }
}
