package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.AutoClosingRoomOpenHelper;

/**
 * Wraps every helper that the delegate factory creates, and all of them share the one AutoCloser
 * given here.
 */
public final class AutoClosingOpenHelperFactory implements SupportDbOpenHelper.Factory {
   public final SupportDbOpenHelper.Factory delegate;
   public final AutoCloser autoCloser;

   public AutoClosingOpenHelperFactory(SupportDbOpenHelper.Factory delegate, AutoCloser autoCloser) {
      Intrinsics.checkNotNullParameter(delegate, "delegate");
      Intrinsics.checkNotNullParameter(autoCloser, "autoCloser");
      this.delegate = delegate;
      this.autoCloser = autoCloser;
   }

   @Override
   public AutoClosingRoomOpenHelper create(SupportDbOpenHelper.Configuration configuration) {
      Intrinsics.checkNotNullParameter(configuration, "configuration");
      return new AutoClosingRoomOpenHelper(this.delegate.create(configuration), this.autoCloser);
   }
}
