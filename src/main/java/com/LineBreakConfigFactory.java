/*
 * Creates an empty Android LineBreakConfig builder for callers to configure and build.
 */
package com;

import android.graphics.text.LineBreakConfig;

public abstract class LineBreakConfigFactory {
   public static LineBreakConfig.Builder createBuilder() {
      return new LineBreakConfig.Builder();
   }
}
