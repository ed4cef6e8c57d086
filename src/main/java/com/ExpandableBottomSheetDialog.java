/*
 * Shows content as a bottom sheet inside a full-window coordinator layout, keeping the sheet's
 * hideable flag and its accessibility dismiss action in step with the dialog's cancelable state.
 * Every setContentView overload goes through wrapInBottomSheet, which builds the container and the
 * behavior; until then bottomSheetBehavior is null, so onStart and setCancelable only update
 * fields. A listener gets onExpanded shortly after creation.
 */
package com;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.appcompat.app.AppCompatDialog;
import africa.sputniknews.R;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public final class ExpandableBottomSheetDialog extends AppCompatDialog {

    public BottomSheetListener listener;

    public CoordinatorLayout coordinatorLayout;
    public View containerView;

    /**
     * Mirrors the dialog's cancelable state, and is read by wrapInBottomSheet for hideable and by
     * the accessibility delegate on each node query.
     */
    public boolean cancelable = true;

    public boolean canceledOnTouchOutside = true;
    /**
     * Becomes true on the first setCanceledOnTouchOutside call, whatever value was passed.
     */
    public boolean canceledOnTouchOutsideSet;

    public BottomSheetBehavior bottomSheetBehavior;
    public final ExpandableBottomSheetCallback bottomSheetCallback = new ExpandableBottomSheetCallback(this);

    /**
     * True from a down event to an up event on the sheet; a cancel event leaves it unchanged
     * because only down and up are handled.
     */
    public boolean touching;

    public ExpandableBottomSheetDialog(Context context, int theme, BottomSheetListener listener) {
        super(context, theme);
        this.listener = listener;
        // Requesting the no-title feature here keeps it ahead of any setContentView call, as
        // windows require.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static final BottomSheetBehavior getBehavior(ExpandableBottomSheetDialog dialog) {
        return dialog.bottomSheetBehavior;
    }

    public static final boolean isCancelable(ExpandableBottomSheetDialog dialog) {
        return dialog.cancelable;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if(window != null) {
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The no-argument Handler posts to this thread's looper, and the listener field is read
        // only when the 10 ms delay ends, so a null listener at that moment skips the call.
        new Handler().postDelayed(() -> {
            if (listener == null) return;
            listener.onExpanded();
        }, 10);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each start puts an existing sheet back into the collapsed state.
        if(this.bottomSheetBehavior != null) this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // The behavior is updated only on a real change; passing the current value goes no further
        // than the superclass call.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            if(this.bottomSheetBehavior != null) bottomSheetBehavior.setHideable(cancelable);
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        // Enabling outside-touch cancel also sets the cancelable field to true, while disabling it
        // leaves cancelable as it was.
        if (cancel && !cancelable) cancelable = true;
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }

    @Override
    public void setContentView(int layoutResId) {
        super.setContentView(wrapInBottomSheet(layoutResId, null, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(wrapInBottomSheet(0, view, params));
    }

    public final View wrapInBottomSheet(final int layoutResId, final View view, ViewGroup.LayoutParams params) {
        // Each call inflates a new container and replaces containerView, coordinatorLayout and
        // bottomSheetBehavior, so these fields always describe the latest content.
        containerView = View.inflate(getContext(), R.layout.super_bottom_sheet_dialog, null);
        coordinatorLayout = containerView.findViewById(R.id.coordinator);
        // A nonzero id with a null view is inflated against the coordinator for layout params
        // without attaching, and any other mix uses view as given; for example, (R.layout.a, null)
        // inflates, while (0, v) and (R.layout.a, v) both use v.
        final View contentView
                = ( layoutResId != 0 && view == null ? getLayoutInflater().inflate(layoutResId, coordinatorLayout, false) : view);
        FrameLayout bottomSheet = coordinatorLayout.findViewById(R.id.super_bottom_sheet);
        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        // Hideable follows cancelable, so a non-cancelable sheet cannot be dragged away to hidden.
        bottomSheetBehavior.setHideable(cancelable);
        if (params == null) bottomSheet.addView(contentView);
        else bottomSheet.addView(contentView, params);
        // Exposes a dismiss action to accessibility services while the sheet is cancelable
        ViewCompat.setAccessibilityDelegate(
                bottomSheet,
                new AccessibilityDelegateCompat() {
                    @Override
                    public void onInitializeAccessibilityNodeInfo(
                            View host, AccessibilityNodeInfoCompat info) {
                        super.onInitializeAccessibilityNodeInfo(host, info);
                        // The field is read each time the node info is built, so later cancelable
                        // changes are reflected.
                        if (cancelable) {
                            info.addAction(AccessibilityNodeInfo.ACTION_DISMISS);
                            info.setDismissable(true);
                        } else {
                            info.setDismissable(false);
                        }
                    }

                });

        // Returning true consumes every event, so the sheet view's own touch handling does not
        // run.
        bottomSheet.setOnTouchListener(((v, event) -> {
            int action = event.getAction();
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    touching = true;
                    break;
                case MotionEvent.ACTION_UP:
                    touching = false;
                    break;
            }
            return true;
        }));
        return containerView;
    }

    public CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public BottomSheetListener getListener() {
        return listener;
    }

    public View getContainerView() {
        return containerView;
    }

    public boolean isTouching() {
        return touching;
    }

    public interface BottomSheetListener {
        void onExpanded();
        void onCollapsed();
    }

}
