/*
 * Holds two progress-view references taken from a root view. bind casts the root itself to
 * ProgressViewBest and stores that one view in both fields.
 */
package com;

import android.view.View;

import ru.belrolia.radioSp21.views.ProgressViewBest;

public final class ProgressBinding {

    public final ProgressViewBest primaryProgress;

    public final ProgressViewBest secondaryProgress;

    public ProgressBinding(ProgressViewBest preLollipopProgress,
        ProgressViewBest progress) {
        this.primaryProgress = preLollipopProgress;
      this.secondaryProgress = progress;
    }

    /**
     * Binds the view and returns a new instance of this class.
     */
    public static ProgressBinding bind(View rootView) {
      if (rootView == null) {
        throw new NullPointerException("rootView");
      }
        // The root must itself be a ProgressViewBest; any other view type throws
        // ClassCastException.
        ProgressViewBest primaryProgress = (ProgressViewBest) rootView;
      // Both fields refer to the same view, so either one can be used.
      return new ProgressBinding(primaryProgress, primaryProgress);
    }
}
