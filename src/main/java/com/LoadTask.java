/*
 * Three calls a load exposes: stop it, ask whether it runs, free it.
 */
package com;

/**
 * Running load of a TitledLoadable, which cancels, polls and releases it.
 */
public interface LoadTask {
    void cancel();

    boolean isRunning();

    void release();
}
