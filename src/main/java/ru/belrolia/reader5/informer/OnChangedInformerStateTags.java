/*
 * Listens for informer visibility changes and resizes a spacer view so the tags content leaves
 * room for the informer when it is shown.
 */
package ru.belrolia.reader5.informer;

import android.view.View;

import androidx.annotation.NonNull;

import com.DeviceUtils;

public final class OnChangedInformerStateTags implements IOnChangedInformerStateListener {
    private final int marginInformer = 15;
    private final int informerH = 50;
    /**
     * The informer height of 50 plus the margin of 15 gives 65 dp, converted to pixels once when
     * the listener is constructed.
     */
    private final int informerVisibleMargin = DeviceUtils.dpToPx(informerH + marginInformer);
    private final int informerInvisibleMargin = 1;

    private final View marginView;

    public OnChangedInformerStateTags(@NonNull View marginView) {
        this.marginView = marginView;
    }

    @Override
    public void onChangedState(boolean pVisible) {
        marginView.getLayoutParams().height = pVisible ? informerVisibleMargin : informerInvisibleMargin;

        // Assigning the height field directly does not trigger a relayout, so requestLayout is
        // needed to apply the change.
        marginView.requestLayout();
    }
}
