/*
 * Loading indicator that inflates a layout with a background and a spinner view, and wraps the
 * spinner in a SpinnerAnimator. It exposes start and stop calls, plus a theme that picks the
 * background drawable. Both constructors build the views, so the animator exists before
 * startAnimation or stopAnimation can be called.
 */
package ru.belrolia.reader4.ui.view;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.SpinnerAnimator;
import com.DeviceUtils;

public class ProgressView extends FrameLayout {

    public SpinnerAnimator progressBar;
    public int theme;
    public View loadingBackground;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        // Only 1 selects the "_b_theme" drawable; 0 and any other value use the "_w_theme"
        // drawable.
        if (theme == 1) {
            loadingBackground.setBackgroundResource(R.drawable.oval_corners_shape_b_theme);
        } else if (theme == 0) {
            loadingBackground.setBackgroundResource(R.drawable.oval_corners_shape_w_theme);
        } else {
            loadingBackground.setBackgroundResource(R.drawable.oval_corners_shape_w_theme);
        }
    }

    /**
     * Called from both constructors; the layout must contain both ids looked up here.
     */
    public final void initViews() {
        View.inflate(getContext(), R.layout.view_progress, this);

        loadingBackground = findViewById(R.id.loading_bg_progress_bar);
        // The last argument is 2 dp converted to pixels, so it scales with screen density.
        progressBar = new SpinnerAnimator(
                findViewById(R.id.loading_progress_bar),
                R.color.loading_progress, 2.0f, 40.0f,
                DeviceUtils.dpToPx(2.0f));
    }

    public void startAnimation() {
        // Returns quietly if the animator field has been cleared, instead of throwing.
        if (progressBar == null) {
            return;
        }

        progressBar.start();
    }

    public void stopAnimation() {
        if (progressBar == null) {
            return;
        }

        progressBar.stop();
    }
}
