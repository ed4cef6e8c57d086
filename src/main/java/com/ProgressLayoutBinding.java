/*
 * Wraps a progress view that is itself the layout root, so bind just casts the given view and uses
 * it as both fields.
 */
package com;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import ru.belrolia.radioSp21.views.ProgressViewBest;

/**
 * View binding of layout progress_layout, the centred progress view screens include; its root is
 * the progress view itself.
 */
public final class ProgressLayoutBinding implements ViewBinding {
    private final ProgressViewBest rootView;
    public final ProgressViewBest progressView;

    private ProgressLayoutBinding(ProgressViewBest rootView, ProgressViewBest progressView) {
        this.rootView = rootView;
        this.progressView = progressView;
    }

    @Override
    public ProgressViewBest getRoot() {
        return rootView;
    }

    public static ProgressLayoutBinding bind(View rootView) {
        // Throws ClassCastException if the view is not a ProgressViewBest, so only this layout's
        // root may be passed.
        ProgressViewBest progressView = (ProgressViewBest) rootView;
        return new ProgressLayoutBinding(progressView, progressView);
    }
}
