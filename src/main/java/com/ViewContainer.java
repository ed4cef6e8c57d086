/*
 * Adds child views to, and removes them from, a host that extends ViewHost.
 */
package com;

import android.view.View;

public interface ViewContainer extends ViewHost {
    void add(View view);
    void remove(View view);
}
