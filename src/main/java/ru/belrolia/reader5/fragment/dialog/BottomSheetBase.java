/*
 * Abstract rounded bottom sheet that fixes its peek height to the full screen height and takes its
 * corner radius from a dimension resource. Subclasses must handle collapse and expand. Both
 * getters read the attached context, so they are only usable while the sheet is attached to a
 * context.
 */
package ru.belrolia.reader5.fragment.dialog;

import androidx.lifecycle.viewmodel.CreationExtras;
import africa.sputniknews.R;

import android.content.Context;

import ru.belrolia.reader5.util.ScreenUtils;
import kotlin.jvm.internal.Intrinsics;
import com.RoundedBottomSheetFragment;

public abstract class BottomSheetBase extends RoundedBottomSheetFragment {
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return super.getDefaultViewModelCreationExtras();
    }

    @Override
    public int getPeekHeight() {
        // getContext() is null when the sheet is not attached; the check fails fast instead of
        // passing null on to ScreenUtils.
        Context context = getContext();
        Intrinsics.checkNotNull(context);
        return ScreenUtils.INSTANCE.getScreenHeight(context);
    }

    /**
     * Subclasses supply the reaction to the sheet collapsing; there is no default behaviour at
     * this level.
     */
    @Override
    public abstract void onCollapsed();

    @Override
    public abstract void onExpanded();

    @Override
    public float getCornerRadius() {
        Context context = getContext();
        // This uses the same attached-context check as the peek height; getDimension returns the
        // radius already converted to pixels.
        Intrinsics.checkNotNull(context);
        return context.getResources().getDimension(R.dimen.corner_radius_img_best);
    }
}
