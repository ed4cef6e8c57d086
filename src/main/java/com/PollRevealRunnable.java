/*
 * Run as a Runnable, it copies the poll group's height onto the background view and then shows it.
 */
package com;

import android.view.View;
import android.view.ViewGroup;

/**
 * Once the poll's cover image is in, sizes the background group to the height of the poll group it
 * lies under and shows it.
 */
public final class PollRevealRunnable implements Runnable {
    private final View background;
    private final View pollGroup;

    public PollRevealRunnable(View background, View pollGroup) {
        this.background = background;
        this.pollGroup = pollGroup;
    }

    @Override
    public void run() {
        ViewGroup.LayoutParams params = background.getLayoutParams();
        // Resizing is skipped when the poll group has height 0 (not yet laid out) or the heights
        // already match; the background is shown regardless.
        if (params != null && pollGroup.getHeight() > 0 && params.height != pollGroup.getHeight()) {
            params.height = pollGroup.getHeight();
            background.setLayoutParams(params);
        }
        background.setVisibility(View.VISIBLE);
    }
}
