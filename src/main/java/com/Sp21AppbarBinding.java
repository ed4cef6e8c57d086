/*
 * Data binding for an app bar layout with an included toolbar. It declares no variables, so
 * executeBindings only clears the dirty flags. The constructor maps the views, wraps the toolbar
 * view with ToolbarBinder, tags the root and then marks everything dirty and requests a rebind.
 */
package com;

import africa.sputniknews.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public class Sp21AppbarBinding extends ViewDataBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the toolbar layout id to binding slot 1, so mapBindings places that view at
     * bindings[1].
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero while a rebind is pending. The overridden methods read and write it under this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbarSimpleLayout, 1);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the binding dirty, then requests a rebind after the lock is released.
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public Sp21AppbarBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an array of 2 slots: slot 0 holds the root AppBarLayout
        // and slot 1 the toolbar view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    public Sp21AppbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // When the toolbar slot is null, no ToolbarBinder binding is made and null is passed
        // instead.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[0], bindings[1] != null ? ToolbarBinder.bind((View) bindings[1]) : null);
        // All bits are set here; the invalidateAll call below then resets the flags to 1.
        this.dirtyFlags = -1;
        // The root's plain tag is cleared first. setRootTag then stores this binding on the root
        // so it can be found from the view.
        getRoot().setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }
}
