package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ru.belrolia.reader5.ui.view.ReaderImageView;

/**
 * View binding of layout try_to_reload (the error and empty placeholder with its retry button).
 */
public final class TryToReloadBinding {
    private final View rootView;
    public final View centerContainer;
    public final ReaderImageView tryReloadImage;
    public final TextView tryReloadHeader;
    public final TextView tryReloadDescr;
    public final TextView tryReloadBtn;

    private TryToReloadBinding(View rootView) {
        this.rootView = rootView;
        centerContainer = rootView.findViewById(R.id.centerContainer);
        tryReloadImage = rootView.findViewById(R.id.tryReloadImage);
        tryReloadHeader = rootView.findViewById(R.id.tryReloadHeader);
        tryReloadDescr = rootView.findViewById(R.id.tryReloadDescr);
        tryReloadBtn = rootView.findViewById(R.id.tryReloadBtn);
    }

    /**
     * The layout is a <merge>: its views are added to parent, which becomes the root.
     */
    public static TryToReloadBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        inflater.inflate(R.layout.try_to_reload, parent);
        return bind(parent);
    }

    public static TryToReloadBinding bind(View rootView) {
        return new TryToReloadBinding(rootView);
    }

    public View getRoot() {
        return rootView;
    }
}
