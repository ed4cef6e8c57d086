/*
 * Toggles one progress view between visible and gone.
 */
package com;

import android.view.View;

/**
 * Shows and hides a progress view.
 */
public class ProgressHelper {
    private final View progressView;

    public ProgressHelper(View progressView) {
        this.progressView = progressView;
    }

    public void show() {
        progressView.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // Uses GONE rather than INVISIBLE, so the hidden view takes no layout space.
        progressView.setVisibility(View.GONE);
    }
}
