/*
 * Each start call spawns a new named thread that opens the URL and copies the response body into
 * the target file through an 8 KB buffer. start returns at once and reports neither progress nor
 * completion. Any exception on the thread goes to ErrorLogger and is otherwise dropped.
 */
package com;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one URL into a file on a thread of its own: into destination when given, else into
 * the app's files directory under the URL's last path segment.
 */
public class DownloadTask {

    public void start(Context context, String url, String destination, LibraryLoadReporter.RequestOptions options) {
        // The target is resolved on the calling thread. With no destination, a URL without path
        // segments gives a null name, and File throws NullPointerException before any thread
        // starts.
        final File target = destination != null ? new File(destination)
                : new File(context.getFilesDir(), Uri.parse(url).getLastPathSegment());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    // This runs after both streams are closed, because try-with-resources closes
                    // them before its finally block.
                    connection.disconnect();
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }, "DownloadTask").start();
    }
}
