/*
 * Abstract data-binding class that stores the RelativeLayout given to its constructor as
 * rootLayout and hands the other three arguments to ViewDataBinding.
 */
package com;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class RelativeLayoutBinding extends ViewDataBinding {
    public final RelativeLayout rootLayout;

    public RelativeLayoutBinding(Object binderComponent, View rootView, int someInt, RelativeLayout relativeLayout) {
        super(binderComponent, rootView, someInt);
        this.rootLayout = relativeLayout;
    }
}
