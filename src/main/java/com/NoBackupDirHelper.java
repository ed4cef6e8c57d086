package com;

import android.content.Context;

import java.io.File;

/**
 * Gives the app directory whose files are kept out of backups.
 */
public final class NoBackupDirHelper {

    public static final NoBackupDirHelper INSTANCE = new NoBackupDirHelper();

    public final File getNoBackupDir(Context context) {
        NullChecks.checkParameter(context, "context");
        File noBackupDir = context.getNoBackupFilesDir();
        // Fails fast rather than passing a null directory on.
        NullChecks.checkValue(noBackupDir, "context.noBackupFilesDir");
        return noBackupDir;
    }
}
