/*
 * Collapsing toolbar preset with the primary tint background and TypefaceManager's bold typeface
 * for both the collapsed and expanded titles, applied once at construction.
 */
package ru.belrolia.sp21.ui.views;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;

import kotlin.jvm.internal.Intrinsics;
import com.TypefaceManager;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class Sp21CollapsingToolbarLayout extends CollapsingToolbarLayout {
    public Sp21CollapsingToolbarLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNullParameter(context, "context");
        applyStyle(context);
    }

    /**
     * Public, so it can be called again to restore the style; the context is checked for null but
     * not otherwise used.
     */
    public final void applyStyle(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        setBackgroundResource(R.color.tint_primary);
        setCollapsedTitleTypeface(TypefaceManager.getBoldTypeface());
        setExpandedTitleTypeface(TypefaceManager.getBoldTypeface());
    }
}
