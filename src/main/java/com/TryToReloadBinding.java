/*
 * Gives typed access to the views of the try_to_reload merge layout once it is inflated into a
 * caller's parent. A merge layout has no root of its own, so the parent serves as the root and
 * every child is looked up inside it.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ru.belrolia.reader5.ui.view.ReaderImageView;

/**
 * View binding of layout try_to_reload, a merge layout inflated into its parent.
 */
public final class TryToReloadBinding implements ViewBinding {
    @NonNull
    private final View rootView;
    @NonNull
    public final View centerContainer;
    @NonNull
    public final ReaderImageView tryReloadImage;
    @NonNull
    public final TextView tryReloadHeader;
    @NonNull
    public final TextView tryReloadDescr;
    @NonNull
    public final TextView tryReloadBtn;

    private TryToReloadBinding(@NonNull View rootView, @NonNull View centerContainer,
                               @NonNull ReaderImageView tryReloadImage, @NonNull TextView tryReloadHeader,
                               @NonNull TextView tryReloadDescr, @NonNull TextView tryReloadBtn) {
        this.rootView = rootView;
        this.centerContainer = centerContainer;
        this.tryReloadImage = tryReloadImage;
        this.tryReloadHeader = tryReloadHeader;
        this.tryReloadDescr = tryReloadDescr;
        this.tryReloadBtn = tryReloadBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TryToReloadBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With a parent given, inflate attaches the merged children directly to it, which a merge
        // root needs. Inflating a merge layout without a parent to attach to throws.
        inflater.inflate(R.layout.try_to_reload, parent);
        // The parent passed in becomes rootView, so getRoot() returns the caller's own container
        // rather than a view of this layout.
        return new TryToReloadBinding(parent, parent.findViewById(R.id.center_container),
                parent.findViewById(R.id.try_reload_image), parent.findViewById(R.id.try_reload_header),
                parent.findViewById(R.id.try_reload_descr), parent.findViewById(R.id.try_reload_btn));
    }
}
