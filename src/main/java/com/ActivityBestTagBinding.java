/*
 * Finds the tag feed screen's views once, in the constructor, and keeps them as fields; both
 * inflate paths end in that constructor. The app bar and the progress layout are included layouts,
 * each wrapped in its own binding.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout activity_best_tag, the tag feed screen: app bar, article list and the
 * loading view above it.
 */
public final class ActivityBestTagBinding implements ViewBinding {
    private final View rootView;
    public final Sp21AppbarBinding sp21Appbar;
    public final RecyclerView recyclerView;
    public final ProgressLayoutBinding progressLayout;

    private ActivityBestTagBinding(View rootView) {
        this.rootView = rootView;
        sp21Appbar = new Sp21AppbarBinding(null, rootView.findViewById(R.id.sp21Appbar));
        recyclerView = rootView.findViewById(R.id.recyclerView);
        progressLayout = ProgressLayoutBinding.bind(rootView.findViewById(R.id.progressLayout));
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBestTagBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is passed to inflate only so the root gets layout params suited to it. Adding is
     * done here by hand, so attachToParent true needs a non-null parent.
     */
    public static ActivityBestTagBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_best_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ActivityBestTagBinding(root);
    }
}
