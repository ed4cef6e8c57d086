/*
 * Runs FeedRepository.loadHandshake with the force flag taken from forced for that one call, then
 * may post HsUpdated.
 */
package com;

import ru.belrolia.reader4.event.HsUpdated;

/**
 * Downloads the handshake again; a forced refresh makes the new one replace the loaded one at once
 * (FeedRepository.setForceUpdate) instead of waiting for the next start. Posts HsUpdated when a
 * handshake was received.
 */
public class RefreshTask extends ExecutorAsyncTask<Void, Void, Boolean> {

    private boolean forced;

    /**
     * Must be called before the task runs, since doInBackground reads the field.
     */
    public void setForced(boolean forced) {
        this.forced = forced;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        FeedRepository.setForceUpdate(forced);
        try {
            return FeedRepository.loadHandshake() == null;
        } finally {
            // The finally clears the flag even if loading throws, so later loads are not forced.
            FeedRepository.setForceUpdate(false);
        }
    }

    @Override
    protected void onPostExecute(Boolean loaded) {
        if (loaded) {
            new HsUpdated().post();
        }
    }
}
