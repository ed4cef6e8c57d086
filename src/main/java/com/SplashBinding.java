/*
 * Holds typed references to the splash layout's root and its three child views, so callers need no
 * lookups of their own. inflate creates the layout with no parent and hands it to bind, which
 * casts the root to RelativeLayout and finds the children by id once.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.belrolia.inosmi.ui.view.ProgressView;
import ru.belrolia.reader5.ui.view.TryToReloadView;

/**
 * View binding of layout splash.
 */
public final class SplashBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final ProgressView splashProgress;
    @NonNull
    public final TryToReloadView splashTryRepeat;
    @NonNull
    public final TextView tagTextViewSymbol;

    private SplashBinding(@NonNull RelativeLayout rootView, @NonNull ProgressView splashProgress,
                          @NonNull TryToReloadView splashTryRepeat, @NonNull TextView tagTextViewSymbol) {
        this.rootView = rootView;
        this.splashProgress = splashProgress;
        this.splashTryRepeat = splashTryRepeat;
        this.tagTextViewSymbol = tagTextViewSymbol;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SplashBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent and not attached, so the caller must add getRoot() to a
        // container, and the layout params of the root tag are not applied.
        return bind(inflater.inflate(R.layout.splash, null, false));
    }

    @NonNull
    public static SplashBinding bind(@NonNull View rootView) {
        // The root must be a RelativeLayout or the cast throws ClassCastException; the children
        // are searched only inside this root.
        return new SplashBinding((RelativeLayout) rootView,
                rootView.findViewById(R.id.splash_progress),
                rootView.findViewById(R.id.splash_try_repeat),
                rootView.findViewById(R.id.tag_text_view_symbol));
    }
}
