/*
 * Returns the app's no-backup files directory through a shared INSTANCE. Android excludes that
 * directory from automatic backups.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.io.File;

public final class NoBackupDirHelper {

    public static final NoBackupDirHelper INSTANCE = new NoBackupDirHelper();

    public final File getNoBackupDir(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        File noBackupDir = context.getNoBackupFilesDir();
        // Throws NullPointerException if the platform returns null, so callers always receive a
        // non-null File.
        Intrinsics.checkNotNullExpressionValue(noBackupDir, "context.noBackupFilesDir");
        return noBackupDir;
    }
}
