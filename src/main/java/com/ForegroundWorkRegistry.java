/*
 * Contract for starting, checking and cancelling foreground work, each keyed by a work name.
 */
package com;

import androidx.work.ForegroundInfo;

public interface ForegroundWorkRegistry {
    void cancelWork(String workName);

    boolean isWorkRunning(String workName);

    void startForeground(String workName, ForegroundInfo foregroundInfo);
}
