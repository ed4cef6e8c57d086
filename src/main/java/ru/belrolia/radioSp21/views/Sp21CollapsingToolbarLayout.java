/*
 * A collapsing toolbar that, after the superclass constructor runs, sets a tint_primary background
 * and the bold typeface for both the collapsed and expanded titles.
 */
package ru.belrolia.radioSp21.views;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.TypefaceManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class Sp21CollapsingToolbarLayout extends CollapsingToolbarLayout {
    public Sp21CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context);
    }

    public Sp21CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    public final void applyStyle(@NonNull Context context) {
        // These calls run after the superclass has read its XML attributes, so they replace any
        // background or title typeface set there.
        setBackgroundResource(R.color.tint_primary);
        // The same bold typeface is used in both states, so the title's font does not change as
        // the toolbar collapses.
        setCollapsedTitleTypeface(TypefaceManager.getBoldTypeface());
        setExpandedTitleTypeface(TypefaceManager.getBoldTypeface());
    }
}
