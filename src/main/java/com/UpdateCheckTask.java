/*
 * Runs FeedRepository.loadHandshake on the executor and posts HsUpdated from onPostExecute when
 * the check counts as answered.
 */
package com;

import ru.belrolia.reader4.event.HsUpdated;

/**
 * Checks the server for a newer handshake once the app has started; a changed one is kept for the
 * next start (FeedRepository.loadHandshake). Posts HsUpdated when the check got an answer.
 */
public class UpdateCheckTask extends ExecutorAsyncTask<Void, Void, Boolean> {

    @Override
    protected Boolean doInBackground(Void... voids) {
        // A null result from loadHandshake counts as an answer; any non-null result means no
        // answer, and then nothing is posted.
        return FeedRepository.loadHandshake() == null;
    }

    @Override
    protected void onPostExecute(Boolean answered) {
        if (answered) {
            new HsUpdated().post();
        }
    }
}
