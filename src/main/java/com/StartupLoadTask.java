/*
 * Runs the handshake load off the main thread and posts the result as a DoFinish event from
 * onPostExecute. isInitialLoad must be set before the task runs.
 */
package com;

import ru.belrolia.reader4.event.DoFinish;

/**
 * The splash screen's load: the stored handshake is restored on the first load of the process,
 * and downloaded when none is stored. Posts DoFinish with status 2 when a handshake is loaded,
 * 1 when none could be had.
 */
public class StartupLoadTask extends ExecutorAsyncTask<Void, Void, Integer> {

    public boolean isInitialLoad;

    @Override
    protected Integer doInBackground(Void... voids) {
        // A restore is tried only on the initial load; a restore that leaves no handshake falls
        // through to the download below.
        if (isInitialLoad && !FeedRepository.hasHandshake()) {
            FeedRepository.restoreHandshake();
        }
        if (!FeedRepository.hasHandshake()) {
            FeedRepository.loadHandshake();
        }
        // A third check, so the status reflects whichever of the two steps produced a handshake.
        return FeedRepository.hasHandshake() ? 2 : 1;
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        new DoFinish(statusCode).post();
    }
}
