/*
 * Open-helper factory that puts Room's SQLiteCopyOpenHelper around a helper from another factory.
 * create first asks the delegate for its helper with the same configuration. It then wraps that
 * helper together with the stored name, file and stream source and the version taken from the
 * configuration's callback.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.io.InputStream;
import java.util.concurrent.Callable;

public final class DelegatingOpenHelperFactory implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
    public final String name;
    public final File file;
    public final Callable<InputStream> inputStreamCallable;
    public final androidx.sqlite.db.SupportSQLiteOpenHelper.Factory delegate;

    public DelegatingOpenHelperFactory(String str, File file, Callable<InputStream> callable, androidx.sqlite.db.SupportSQLiteOpenHelper.Factory delegate) {
        // Only the delegate is checked for null here; name, file and callable are stored without a
        // check.
        Intrinsics.checkNotNullParameter(delegate, "mDelegate");
        this.name = str;
        this.file = file;
        this.inputStreamCallable = callable;
        this.delegate = delegate;
    }

    @Override
    public androidx.sqlite.db.SupportSQLiteOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        // The delegate's helper is created first and becomes the inner helper of the copy helper;
        // the version passed on is configuration.callback.version.
        return new androidx.room.SQLiteCopyOpenHelper(configuration.context, this.name, this.file, this.inputStreamCallable, configuration.callback.version, this.delegate.create(configuration));
    }
}
