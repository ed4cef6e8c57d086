/*
 * Loads font data into read-only memory-mapped ByteBuffers, either from a raw resource or from
 * content URIs. A resource is first copied into a uniquely named file in the cache directory,
 * mapped, and then the file is deleted. URIs are opened through a ContentResolver and mapped
 * directly. Failures return null or false instead of throwing, so callers must check each result.
 */
package com;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class FontBuffers {
    /**
     * Swallows the IOException from close so that cleanup in finally blocks cannot replace the
     * method's result.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static ByteBuffer createBufferFromResource(Context context, Resources resources, int mRawResId) {
        File f = createTempFontFile(context);
        if (f == null) {
            return null;
        }
        try {
            if (!copyResourceToFile(f, resources, mRawResId)) {
                return null;
            }
            return mapFileToBuffer(f);
        } finally {
            // Runs on every exit path, including the early return when copying fails, so no temp
            // file is left in the cache.
            f.delete();
        }
    }

    public static boolean copyResourceToFile(File f, Resources resources, int mRawResId) {
        InputStream is = null;
        try {
            is = resources.openRawResource(mRawResId);
            return copyStreamToFile(f, is);
        } finally {
            closeQuietly(is);
        }
    }

    public static boolean copyStreamToFile(File f, InputStream is) {
        // Permits disk writes under StrictMode for this thread only while copying; the finally
        // block restores the previous policy.
        StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream fOs = null;
        try {
            // Passing false opens the file for overwrite, replacing any earlier contents.
            fOs = new FileOutputStream(f, false);
            byte[] b = new byte[1024];
            while (true) {
                int lengthRead = is.read(b);
                if (lengthRead == -1) {
                    break;
                }
                fOs.write(b, 0, lengthRead);
            }
            return true;
        } catch (IOException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("Error copying resource contents to temp file: ");
            sb.append(e.getMessage());
            return false;
        } finally {
            closeQuietly(fOs);
            StrictMode.setThreadPolicy(prevPolicy);
        }
    }

    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        // For pid 1234 and tid 1240 the prefix is ".font1234-1240-", and the candidate names run
        // from ".font1234-1240-0" to ".font1234-1240-99".
        StringBuilder sb = new StringBuilder();
        sb.append(".font");
        sb.append(Process.myPid());
        sb.append("-");
        sb.append(Process.myTid());
        sb.append("-");
        String prefix = sb.toString();
        // createNewFile succeeds only when the name does not already exist, so up to 100 names are
        // tried before the method gives up with null.
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    public static ByteBuffer mapUriToBuffer(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        // try-with-resources closes the descriptor and stream on return, and the returned mapping
        // stays valid because a FileChannel mapping does not depend on its channel staying open.
        try (ParcelFileDescriptor pfd = ContentFileOpener.openFileDescriptor(resolver, uri, "r", cancellationSignal)) {
            if (pfd == null) {
                return null;
            }
            try (FileInputStream fis = new FileInputStream(pfd.getFileDescriptor())) {
                FileChannel fcChannel = fis.getChannel();
                long size = fcChannel.size();
                // Maps the whole file from offset 0 to its current size.
                MappedByteBuffer map = fcChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                return map;
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapFileToBuffer(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            FileChannel fcChannel = fis.getChannel();
            long typefaceSize = fcChannel.size();
            MappedByteBuffer map = fcChannel.map(FileChannel.MapMode.READ_ONLY, 0L, typefaceSize);
            return map;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Maps only entries whose result code is 0, and maps a duplicate URI once. A URI whose mapping
     * fails is stored with a null value. The returned map cannot be modified.
     */
    public static Map mapUrisToBuffers(Context context, androidx.core.provider.FontsContractCompat.FontInfo[] request, CancellationSignal cancellationSignal) {
        Map<Uri, ByteBuffer> out = new HashMap<>();
        for (androidx.core.provider.FontsContractCompat.FontInfo item : request) {
            if (item.getResultCode() == 0) {
                Uri uri = item.getUri();
                if (!out.containsKey(uri)) {
                    out.put(uri, mapUriToBuffer(context, cancellationSignal, uri));
                }
            }
        }
        return Collections.unmodifiableMap(out);
    }

    public abstract static class ContentFileOpener {
        /**
         * Opens the descriptor through the resolver with the given mode and cancellation signal.
         */
        public static ParcelFileDescriptor openFileDescriptor(ContentResolver resolver, Uri uri, String mode, CancellationSignal cancellationSignal) throws FileNotFoundException {
            return resolver.openFileDescriptor(uri, mode, cancellationSignal);
        }
    }
}
