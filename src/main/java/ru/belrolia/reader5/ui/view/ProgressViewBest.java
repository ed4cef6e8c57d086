/*
 * Loading indicator container that inflates R.layout.view_progress into itself when it is
 * constructed. It is shown or hidden only through visibility: start and stop change this container
 * alone, and the inflated children are never referenced here.
 */
package ru.belrolia.reader5.ui.view;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ProgressViewBest extends FrameLayout {

    public ProgressViewBest(@NonNull Context context) {
        super(context);
        init();
    }

    public ProgressViewBest(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressViewBest(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProgressViewBest(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Passing this as the root attaches the layout's views as children of this FrameLayout.
     */
    private void init() {
        inflate(getContext(), R.layout.view_progress, this);
    }

    public void start() {
        this.setVisibility(VISIBLE);
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden indicator takes no space in its parent's
     * layout.
     */
    public void stop() {
        this.setVisibility(GONE);
    }

}
