/*
 * Wraps the given view as its root without looking anything up, so bind never fails and getRoot
 * returns that same view.
 */
package com;

import android.view.View;

/**
 * View binding of the quiz counter include (R.id.ui_quiz_counter).
 */
public final class CounterBinder {
    public final View root;

    private CounterBinder(View root) {
        this.root = root;
    }

    public static CounterBinder bind(View view) {
        return new CounterBinder(view);
    }

    public View getRoot() {
        return root;
    }
}
