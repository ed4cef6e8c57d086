/*
 * doInBackground streams the url into the file and returns its path, or null after any exception;
 * onPostExecute turns that result into exactly one listener call.
 */
package com;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads a GIF into the cache folder (named after the url's hash) and hands the file's path to
 * the listener, or the url when the download failed.
 */
public final class GifDownloadTask extends ExecutorAsyncTask<Void, Void, String> {
    private final Context context;
    private final MediaLoadListener listener;
    private final String url;

    public GifDownloadTask(Context context, MediaLoadListener listener, String url) {
        this.context = context;
        this.listener = listener;
        this.url = url;
    }

    @Override
    protected String doInBackground(Void... voids) {
        // The same url always maps to the same file, which a new download overwrites; hashCode may
        // be negative, giving names like gif-42.gif.
        File file = new File(context.getCacheDir(), "gif" + url.hashCode() + ".gif");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop, and each pass writes
            // only the n bytes just read.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
        return file.getPath();
    }

    @Override
    protected void onPostExecute(String path) {
        if (path != null) {
            listener.onLoaded(path);
        } else {
            listener.onFailed(url);
        }
    }
}
