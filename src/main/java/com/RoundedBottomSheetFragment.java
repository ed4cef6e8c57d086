/*
 * Base for dialog fragments shown as bottom sheets. onCreateDialog hands the fragment itself to
 * ExpandableBottomSheetDialog as its listener. Once the dialog exists, onStart sets the peek
 * height and clips the sheet view to a shape with rounded top corners.
 */
package com;

import android.app.Dialog;
import android.graphics.Outline;
import android.os.Bundle;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import africa.sputniknews.R;

/**
 * Bottom sheet fragment shown in an ExpandableBottomSheetDialog: the sheet gets the subclass's peek
 * height and top corner radius, and the subclass hears when it settles expanded or collapsed.
 */
public abstract class RoundedBottomSheetFragment extends DialogFragment
        implements ExpandableBottomSheetDialog.BottomSheetListener {

    public abstract int getPeekHeight();

    public abstract float getCornerRadius();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new ExpandableBottomSheetDialog(requireContext(), getTheme(), this);
    }

    @Override
    public void onStart() {
        super.onStart();
        ExpandableBottomSheetDialog dialog = (ExpandableBottomSheetDialog) getDialog();
        // Without a dialog or a behavior there is nothing to size or round, so start goes on
        // unchanged.
        if (dialog == null || dialog.bottomSheetBehavior == null) {
            return;
        }
        BottomSheetBehavior<?> behavior = dialog.bottomSheetBehavior;
        // This is read on every start, so the subclass's value is applied again each time the
        // fragment starts.
        behavior.setPeekHeight(getPeekHeight());
        View sheet = dialog.getContainerView().findViewById(R.id.super_bottom_sheet);
        final float radius = getCornerRadius();
        // Only the top corners are rounded: the outline runs past the sheet's bottom edge.
        sheet.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + (int) radius, radius);
            }
        });
        // Clipping makes the outline cut the sheet and its children instead of only shaping the
        // shadow.
        sheet.setClipToOutline(true);
    }
}
