/*
 * Binds a splash layout whose root RelativeLayout holds a progress view, a retry view and a symbol
 * text view. inflate creates the layout and calls bind. bind looks up the three children by ID,
 * and if one is absent it throws with that ID's resource name.
 */
package com;

import androidx.viewbinding.ViewBindings;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import ru.belrolia.inosmi.ui.view.ProgressView;
import ru.belrolia.radioSp21.textview.RegularTextView;
import ru.belrolia.reader5.ui.view.TryToReloadView;

public final class SplashActivityBinding {

    public final RelativeLayout rootView;

    /**
     * The same object as rootView, because bind passes the root for both fields.
     */
    public final RelativeLayout containerLayout;

    public final ProgressView progressView;

    public final TryToReloadView tryRepeatView;

    public final RegularTextView symbolTextView;

    public SplashActivityBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, ProgressView progressView, TryToReloadView tryToReloadView, RegularTextView regularTextView) {
        this.rootView = relativeLayout;
        this.containerLayout = relativeLayout2;
        this.progressView = progressView;
        this.tryRepeatView = tryToReloadView;
        this.symbolTextView = regularTextView;
    }

    public static SplashActivityBinding bind(View view) {
        // The root is cast up front, so a view that is not a RelativeLayout fails here with a
        // ClassCastException before any lookup.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // i holds the ID being searched, so the exception names the first child that was not
        // found.
        int i = R.id.splash_progress_view;
        ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(view, R.id.splash_progress_view);
        if (progressView != null) {
            i = R.id.splash_try_repeat;
            TryToReloadView tryToReloadView = (TryToReloadView) ViewBindings.findChildViewById(view, R.id.splash_try_repeat);
            if (tryToReloadView != null) {
                i = R.id.tag_text_view_symbol;
                RegularTextView regularTextView = (RegularTextView) ViewBindings.findChildViewById(view, R.id.tag_text_view_symbol);
                if (regularTextView != null) {
                    // Reached only when all three lookups succeed.
                    return new SplashActivityBinding(relativeLayout, relativeLayout, progressView, tryToReloadView, regularTextView);
                }
            }
        }
        // Reached as soon as any lookup returns null; later IDs are not searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SplashActivityBinding inflate(LayoutInflater layoutInflater) {
        // Inflates with no parent and no attach, so no parent layout params are applied to the
        // root.
        return inflate(layoutInflater, null, false);
    }

    public static SplashActivityBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot set to false so the parent only supplies layout params. When
        // z is true the view is added explicitly, which requires a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.inosmi_activity_splash, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Returns the same RelativeLayout that bind received.
     */
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
