/*
 * Holds a history row's root and its label TextView, which is found once when the binding is
 * built.
 */
package com;

import africa.sputniknews.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout query_history_item, one row of the search query history.
 */
public final class QueryHistoryItemBinding implements ViewBinding {
    private final View rootView;
    public final TextView label;

    private QueryHistoryItemBinding(View rootView) {
        this.rootView = rootView;
        label = rootView.findViewById(R.id.label);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static QueryHistoryItemBinding inflate(LayoutInflater inflater) {
        // With a null parent, the row's own layout_ attributes are not applied until it is added
        // to a parent.
        return inflate(inflater, null, false);
    }

    public static QueryHistoryItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach false and then adds the row by hand, so the parent's layout params
        // still apply while the returned binding wraps the row. attachToParent true needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.query_history_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new QueryHistoryItemBinding(root);
    }
}
