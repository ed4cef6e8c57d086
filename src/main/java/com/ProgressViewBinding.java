package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ru.belrolia.reader5.ui.view.ReaderImageView;

/**
 * View binding of layout progress_view (the loading indicator view).
 */
public final class ProgressViewBinding {
    private final View rootView;
    public final ReaderImageView centerAnimatedView;
    public final View progressLtr;
    public final View progressRtl;

    private ProgressViewBinding(View rootView) {
        this.rootView = rootView;
        centerAnimatedView = rootView.findViewById(R.id.centerAnimatedView);
        progressLtr = rootView.findViewById(R.id.progressLtr);
        progressRtl = rootView.findViewById(R.id.progressRtl);
    }

    /**
     * The layout is a <merge>: its views are added to parent, which becomes the root.
     */
    public static ProgressViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.progress_view, parent);
        return bind(parent);
    }

    public static ProgressViewBinding bind(View rootView) {
        return new ProgressViewBinding(rootView);
    }

    public View getRoot() {
        return rootView;
    }
}
