/*
 * Groups a log call for native libraries that fail to load with download entry points and the
 * callback and storage interfaces they use.
 */
package com;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;

public abstract class LibraryLoadReporter {
    /**
     * Reports a native library that could not be loaded, with the ABIs the device offers.
     */
    public static void report(Context context, String libraryName) {
        // The name is wrapped as lib<name>.so, the file name form System.loadLibrary maps a
        // library name to.
        Log.e("LibraryLoadReporter", "cannot load lib" + libraryName + ".so for "
                + String.join(",", Build.SUPPORTED_ABIS) + " in " + context.getApplicationInfo().nativeLibraryDir);
    }

    /**
     * Declares no methods; options are passed through to DownloadTask unchanged.
     */
    public interface RequestOptions {

    }
    public static void startDownload(Context context, String url) {
        // Delegates with a null destination and null options.
        startDownloadWithOptions(context, url, null, null);
    }

    public static void startDownloadWithOptions(Context context,
                                                String url,
                                                String destination,
                                                RequestOptions options) {
        // A new task is created for each call, and no reference to it is kept here.
        DownloadTask task = new DownloadTask();
        task.start(context, url, destination, options);
    }

    public interface DownloadCallback {
        void onDownload(Context context, String[] urls, String destPath, File file, DownloadTask task);
    }

    public interface FileStorage {
        void remove(String path);
        String resolve(String path);
        String toTempName(String path);
        String[] list();
        void create(String path);
    }
}
