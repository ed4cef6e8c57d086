/*
 * Reports how a media download ended: the saved local path, or the url that failed.
 */
package com;

/**
 * Result of downloading a media file (a GIF) to local storage.
 */
public interface MediaLoadListener {
    void onLoaded(String filePath);

    void onFailed(String url);
}
