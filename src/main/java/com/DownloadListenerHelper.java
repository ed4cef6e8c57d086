/*
 * Static helpers, one for each DownloadManager.Listener event, each taking the listener, the
 * manager and that event's data. Every body is empty, so calling any of them has no effect and the
 * listener is not invoked.
 */
package com;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.scheduler.Requirements;

public abstract class DownloadListenerHelper {
    public static void notifyDownloadChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Download download, Exception finalException) {
    }

    public static void notifyDownloadRemoved(DownloadManager.Listener listener, DownloadManager downloadManager, Download download) {
    }

    public static void notifyDownloadsPausedChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean downloadsPaused) {
    }

    public static void notifyIdle(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    public static void notifyInitialized(DownloadManager.Listener listener, DownloadManager downloadManager) {
    }

    /**
     * notMetRequirements is accepted alongside the requirements, and nothing is read from either.
     */
    public static void notifyRequirementsStateChanged(DownloadManager.Listener listener, DownloadManager downloadManager, Requirements requirements, int notMetRequirements) {
    }

    public static void notifyWaitingForRequirementsChanged(DownloadManager.Listener listener, DownloadManager downloadManager, boolean waitingForRequirements) {
    }
}
