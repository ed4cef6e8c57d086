/*
 * doInBackground tries the stored handshake first and downloads only if the restore left none,
 * then reports presence as 2 or 1; onPostExecute sets that code on the event and posts it.
 */
package com;

import ru.belrolia.reader4.event.BaseStateEvent;

/**
 * Makes sure a handshake is loaded (restored from storage, else downloaded), then posts the given
 * event with status 2 when there is one, 1 when there is none.
 */
public class HandshakeLoadTask extends ExecutorAsyncTask<Void, Void, Integer> {

    private final BaseStateEvent event;

    public HandshakeLoadTask(BaseStateEvent event) {
        this.event = event;
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        // A handshake already in memory skips both steps and gives 2 at once.
        if (!FeedRepository.hasHandshake()) {
            FeedRepository.restoreHandshake();
        }
        if (!FeedRepository.hasHandshake()) {
            FeedRepository.loadHandshake();
        }
        return FeedRepository.hasHandshake() ? 2 : 1;
    }

    @Override
    protected void onPostExecute(Integer statusCode) {
        event.setStatusCode(statusCode);
        event.post();
    }
}
