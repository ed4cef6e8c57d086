/*
 * Inflates the progress layout straight into a parent and then looks up its three children there.
 * Because the layout merges into the parent, the binding's root is that parent itself rather than
 * a new view.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.belrolia.reader5.ui.view.ReaderImageView;

/**
 * View binding of layout progress_view, a merge layout inflated into its parent.
 */
public final class ProgressViewBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final ReaderImageView centerAnimatedView;
    @NonNull
    public final View progressLtr;
    @NonNull
    public final View progressRtl;

    private ProgressViewBinding(@NonNull View rootView, @NonNull ReaderImageView centerAnimatedView,
                                @NonNull View progressLtr, @NonNull View progressRtl) {
        this.rootView = rootView;
        this.centerAnimatedView = centerAnimatedView;
        this.progressLtr = progressLtr;
        this.progressRtl = progressRtl;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with a parent and no attach flag attaches the views at once, which a merge
        // layout requires; the returned view is not needed.
        inflater.inflate(R.layout.progress_view, parent);
        // The children are looked up in the parent, since merged views have no root of their own.
        return new ProgressViewBinding(parent, parent.findViewById(R.id.center_animated_view),
                parent.findViewById(R.id.progress_ltr), parent.findViewById(R.id.progress_rtl));
    }
}
