/*
 * Holds one logging tag for the battery-not-low tracker. It is built once in the static
 * initializer with the WorkManager logger prefix, and getTag returns it.
 */
package com;

import androidx.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public abstract class BatteryNotLowTags {
   public static final String TAG;

   static {
      String tag = Logger.tagWithPrefix("BatteryNotLowTracker");
      Intrinsics.checkNotNullExpressionValue(tag, "tagWithPrefix(\"BatteryNotLowTracker\")");
      TAG = tag;
   }

   public static final String getTag() {
      return TAG;
   }
}
