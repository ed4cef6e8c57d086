/*
 * Provides a Compose BringIntoViewParent tied to the current Android View, kept in the composer's
 * slot across recompositions. Also converts a float rectangle to an integer android.graphics.Rect.
 */
package com;

import androidx.compose.foundation.relocation.BringIntoViewParent;
import android.graphics.Rect;
import android.view.View;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class BringIntoViewKt {
   public static final BringIntoViewParent rememberDefaultBringIntoViewParent(ContentState composer, int changed) {
      composer.setMode(-1031410916);
      if (ComposerKt.ˊˊ()) {
         ComposerKt.traceEventStart(-1031410916, changed, -1, "androidx.compose.foundation.relocation.rememberDefaultBringIntoViewParent (BringIntoViewResponder.android.kt:28)");
      }

      // Reads a View from the composer through consume; this View is what the returned parent is
      // built around.
      View view = (View)(composer.consume(AndroidCompositionLocals_androidKt.ˋ()));
      composer.setMode(1157296644);
      // A new ViewRelocationParent is made and stored only when the View changed since the last
      // composition or the slot holds the empty marker. Otherwise the stored one is reused, so one
      // parent lives across recompositions for the same View.
      boolean invalid = composer.changed(view);
      Object value = composer.getValue();
      Object parent;
      if (invalid || value == ContentState.EMPTY.getEmptyValue()) {
         parent = new ViewRelocationParent(view);
         composer.setTag(parent);
      } else {
         parent = value;
      }

      composer.invalidate();
      ViewRelocationParent result = (ViewRelocationParent)parent;
      if (ComposerKt.ˊˊ()) {
         ComposerKt.ٴٴ();
      }

      composer.invalidate();
      return result;
   }

   public static final Rect toRect(Rect2 rect) {
      return BringIntoViewKt.toAndroidRect(rect);
   }

   public static final Rect toAndroidRect(Rect2 rect) {
      // Each float edge is cast to int, which truncates toward zero: a left of 10.9 becomes 10,
      // and a top of -0.5 becomes 0.
      return new Rect((int)rect.getLeft(), (int)rect.getTop(), (int)rect.getRight(), (int)rect.getBottom());
   }
}
