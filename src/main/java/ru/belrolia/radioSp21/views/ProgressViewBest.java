/*
 * A FrameLayout that inflates view_progress into itself on construction. It is shown or hidden
 * with showProgress and hideProgress.
 */
package ru.belrolia.radioSp21.views;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProgressViewBest extends FrameLayout {
    public ProgressViewBest(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public ProgressViewBest(@NonNull Context context, @Nullable AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public final void inflateLayout() {
        // Passing this as the root attaches the inflated views as children of this layout.
        View.inflate(getContext(), R.layout.view_progress, this);
    }

    public final void showProgress() {
        setVisibility(VISIBLE);
    }

    public final void hideProgress() {
        // GONE rather than INVISIBLE, so the hidden view takes up no space in the layout.
        setVisibility(GONE);
    }
}
