/*
 * Turns the sheet behavior's state changes into calls on the dialog. The listener is fetched from
 * the dialog on each change, so a listener set later still hears later changes. Slide offsets are
 * ignored.
 */
package com;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Sheet callback of ExpandableBottomSheetDialog: a sheet swiped away cancels the dialog, and the
 * dialog's listener hears when the sheet settles expanded or collapsed.
 */
public final class ExpandableBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ExpandableBottomSheetDialog dialog;

    public ExpandableBottomSheetCallback(ExpandableBottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onStateChanged(View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            // It returns right after cancelling, so a hidden sheet never reaches the listener.
            dialog.cancel();
            return;
        }
        ExpandableBottomSheetDialog.BottomSheetListener listener = dialog.getListener();
        // With no listener nothing is called. Other states, such as dragging, settling or
        // half-expanded, also pass without a call.
        if (listener == null) return;
        if (newState == BottomSheetBehavior.STATE_EXPANDED) {
            listener.onExpanded();
        } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
            listener.onCollapsed();
        }
    }

    @Override
    public void onSlide(View bottomSheet, float slideOffset) {
    }
}
