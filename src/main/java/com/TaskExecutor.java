/*
 * Declares running a Runnable now or after a delay given as a long.
 */
package com;

public interface TaskExecutor {
    void execute(Runnable runnable);

    void executeDelayed(long j, Runnable runnable);
}
