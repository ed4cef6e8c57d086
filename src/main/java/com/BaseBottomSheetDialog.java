/*
 * In onStart, once the dialog exists, it sizes the sheet view to getDlgHeight and sets the
 * behavior's peek height. Subclasses choose the values by overriding the hooks; the hooks
 * themselves hold no state.
 */
package com;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Base of the app's bottom sheets: each one gives its peek height, and may ask for another sheet
 * height, a sheet that always opens expanded, or its own dialog theme.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    public abstract int getPeekHeight();

    public boolean isSheetAlwaysExpanded() {
        return false;
    }

    /**
     * Height of the sheet, by default its peek height, so the sheet opens in full.
     */
    public int getDlgHeight() {
        return getPeekHeight();
    }

    /**
     * 0 takes the bottom sheet theme of the app theme.
     */
    public int theme() {
        return 0;
    }

    @Override
    public int getTheme() {
        return theme();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog there is no sheet to size, so onStart stops after super.
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        if (dialog == null) {
            return;
        }
        // The sheet view is looked up by the Material library's own id. If it is absent, only the
        // behavior below is set.
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null) {
            ViewGroup.LayoutParams params = sheet.getLayoutParams();
            params.height = getDlgHeight();
            sheet.setLayoutParams(params);
        }
        BottomSheetBehavior<?> behavior = dialog.getBehavior();
        behavior.setPeekHeight(getPeekHeight());
        if (isSheetAlwaysExpanded()) {
            // With the collapsed state skipped, a swipe down from expanded hides the sheet instead
            // of stopping at the peek height.
            behavior.setSkipCollapsed(true);
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }
}
