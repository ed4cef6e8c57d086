/*
 * Gives the app a main-thread Handler and a lazy cache of executors keyed by name. Each executor
 * is built once by the subclass's createExecutor and then reused for every later request with that
 * name.
 */
package com;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

/**
 * Base of the application class. Keeps one executor per name, made by createExecutor on first
 * use, so tasks sharing a name share their threads; getEventBus runs posted work on the main
 * thread.
 */
public abstract class BaseApplication extends Application {

    private final Map<String, ExecutorService> executors = new HashMap<>();
    private final Handler eventBus = new Handler(Looper.getMainLooper());

    public Handler getEventBus() {
        return eventBus;
    }

    public abstract Executor createExecutor(String threadNamePrefix);

    /**
     * synchronized makes the check and the create one step, so two threads asking for the same new
     * name get one executor. createExecutor must return an ExecutorService, or the cast throws.
     */
    public synchronized ExecutorService getExecutor(String name) {
        ExecutorService executor = executors.get(name);
        if (executor == null) {
            executor = (ExecutorService) createExecutor(name);
            executors.put(name, executor);
        }
        return executor;
    }
}
