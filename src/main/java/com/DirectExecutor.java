package com;

import java.util.concurrent.Executor;

/**
 * An {@link Executor} that runs each task in the thread that invokes
 * {@link Executor#execute execute}.
 *
 */
public class DirectExecutor implements Executor {

    /**
     * Runs the task synchronously; any exception reaches the caller of execute.
     */
    @Override
    public void execute(Runnable r) {
        r.run();
    }
}
