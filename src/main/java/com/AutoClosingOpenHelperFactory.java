/*
 * Puts Room's auto-closing into SQLite helper creation. The delegate factory builds the real
 * helper from the configuration, and create() wraps that helper before returning it.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.AutoClosingRoomOpenHelper;

/**
 * Wraps every helper that the delegate factory creates, and all of them share the one androidx.room.AutoCloser
 * given here.
 */
public final class AutoClosingOpenHelperFactory implements androidx.sqlite.db.SupportSQLiteOpenHelper.Factory {
   public final androidx.sqlite.db.SupportSQLiteOpenHelper.Factory delegate;
   public final androidx.room.AutoCloser autoCloser;

   public AutoClosingOpenHelperFactory(androidx.sqlite.db.SupportSQLiteOpenHelper.Factory delegate, androidx.room.AutoCloser autoCloser) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(autoCloser, "autoCloser");
      this.delegate = delegate;
      this.autoCloser = autoCloser;
   }

   @Override
   public AutoClosingRoomOpenHelper create(androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration configuration) {
      Intrinsics.checkNotNullParameter(configuration, "configuration");
      // The delegate receives the configuration unchanged. Only the returned wrapper is linked to
      // the AutoCloser, so callers must use the wrapper, not the inner helper.
      return new AutoClosingRoomOpenHelper(this.delegate.create(configuration), this.autoCloser);
   }
}
