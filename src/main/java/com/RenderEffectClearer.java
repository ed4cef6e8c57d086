/*
 * A singleton that removes any render effect from a RenderNode by setting its effect to null.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.RenderNode;

public final class RenderEffectClearer {
   public static final RenderEffectClearer instance = new RenderEffectClearer();

   public final void clearRenderEffect(RenderNode renderNode, ConfigBase config) {
      // A null node fails this Kotlin parameter check before the effect is touched.
      Intrinsics.checkNotNullParameter(renderNode, "renderNode");
      renderNode.setRenderEffect(null);
   }
}
