/*
 * Runs a connectivity check in doInBackground and passes its Boolean to one stored function in
 * onPostExecute; the second constructor lets Java callers supply a plain interface instead.
 */
package com;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ru.belrolia.reader4.util.network.NetworkHelper;

/**
 * Checks for a network connection off the main thread and hands the answer to the callback on the
 * main thread.
 */
public final class InetCheckTask extends ExecutorAsyncTask<Object, Void, Boolean> {
    private final Function1<Boolean, Unit> callback;

    public InetCheckTask(Function1<Boolean, Unit> callback) {
        this.callback = callback;
    }

    public InetCheckTask(Callback callback) {
        // Adapts the interface to the stored function type, returning Unit as a Kotlin function
        // must.
        this(result -> {
            callback.onResult(result);
            return Unit.INSTANCE;
        });
    }

    public interface Callback {
        void onResult(Boolean success);
    }

    @Override
    protected Boolean doInBackground(Object... params) {
        // Any params passed to execute are ignored.
        return NetworkHelper.isInternetAvailable();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        callback.invoke(result);
    }
}
