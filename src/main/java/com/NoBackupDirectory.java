/*
 * Returns the app's no-backup files directory from a Context, with Kotlin null checks on both the
 * argument and the result.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import java.io.File;

public final class NoBackupDirectory {
    public static final NoBackupDirectory INSTANCE = new NoBackupDirectory();

    public static final File getNoBackupFilesDir(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Context.getNoBackupFilesDir gives a directory whose files are left out of automatic
        // backup.
        File noBackupFilesDir = context.getNoBackupFilesDir();
        Intrinsics.checkNotNullExpressionValue(noBackupFilesDir, "context.noBackupFilesDir");
        return noBackupFilesDir;
    }
}
