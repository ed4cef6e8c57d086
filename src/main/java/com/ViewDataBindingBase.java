/*
 * Keeps the app bar and the binding of its included toolbar as final fields, set once by the
 * constructor. The toolbar's own views are reached through toolbarSimpleLayout.
 */
package com;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Data binding of layout sp21_appbar: the app bar and its included simple toolbar. The layout has
 * no variables and observes nothing.
 */
public abstract class ViewDataBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ToolbarBinder toolbarSimpleLayout;

    public ViewDataBindingBase(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBar, ToolbarBinder toolbarSimpleLayout) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.toolbarSimpleLayout = toolbarSimpleLayout;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells data binding that no variable was taken, whatever the id.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false reports that no rebind is needed.
        return false;
    }
}
