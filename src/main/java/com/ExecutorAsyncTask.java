/*
 * Starts the task on an executor the app object creates by name and returns the task, or returns
 * null without starting it when no executor comes back.
 */
package com;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

import ru.belrolia.reader4.ReaderApp;

public abstract class ExecutorAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {
    @SafeVarargs
    public final AsyncTask<Params, Progress, Result> executeOnThreadCustomExecutor(String name, Params... params) {
        Executor createExecutor = ReaderApp.getInstance().createExecutor(name);
        if (createExecutor == null) {
            return null;
        }
        executeOnExecutor(createExecutor, params);
        return this;
    }
}
