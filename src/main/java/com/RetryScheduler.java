/*
 * Tracks a per-key retry backoff with one TimedSequencer per key. scheduleRetry creates a
 * sequencer for a new key or advances an existing one to its next interval. takeRetry removes and
 * returns the sequencer, and isRetryPending asks the stored sequencer. Every map access is
 * synchronized on the map.
 */
package com;

import java.util.HashMap;
import java.util.Map;

public class RetryScheduler {
    /**
     * Delays are in milliseconds: 5 s, 15 s, 1 min, 2 min and 5 min. Each new sequencer gets
     * retryDelays, which starts as this array.
     */
    public static final long[] RETRY_DELAYS_MS = {5000, 15000, 60000, 120000, 300000};
    public long[] retryDelays = RETRY_DELAYS_MS;
    public final Map pendingRetries = new HashMap<>();

    public void scheduleRetry(String key) {
        TimedSequencer existingSequencer;
        synchronized (pendingRetries) {
            existingSequencer = (TimedSequencer) pendingRetries.get(key);
        }

        if (existingSequencer == null) {
            TimedSequencer newSequencer = new TimedSequencer(retryDelays);
            synchronized (pendingRetries) {
                pendingRetries.put(key, newSequencer);
            }
        } else {
            existingSequencer.nextInterval();
        }
    }

    public TimedSequencer takeRetry(String key) {
        synchronized (pendingRetries) {
            return (TimedSequencer) pendingRetries.remove(key);
        }
    }

    public boolean isRetryPending(String key) {
        TimedSequencer retry;
        synchronized (pendingRetries) {
            retry = (TimedSequencer) pendingRetries.get(key);
        }
        // True only while an entry exists and its current deadline has not been reached yet.
        return retry != null && retry.isPending();
    }
}
