/*
 * Holds the shared constant state of a tinted drawable: the wrapped drawable's constant state, a
 * tint list, a tint mode and changing-configuration flags. The copy constructor takes another
 * state's field references, and newDrawable builds a TintedDrawable from this state.
 */
package com;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

public final class TintedDrawableState extends Drawable.ConstantState {
    public int mChangingConfigurations;
    public Drawable.ConstantState mDrawableState;
    public ColorStateList mTint = null;
    public PorterDuff.Mode mTintMode = TintDefaults.DEFAULT_TINT_MODE;

    public TintedDrawableState(TintedDrawableState tintedDrawableState) {
        // A null source keeps the defaults: no tint, the default tint mode, zero configuration
        // flags and no wrapped state.
        if (tintedDrawableState != null) {
            this.mChangingConfigurations = tintedDrawableState.mChangingConfigurations;
            this.mDrawableState = tintedDrawableState.mDrawableState;
            this.mTint = tintedDrawableState.mTint;
            this.mTintMode = tintedDrawableState.mTintMode;
        }
    }

    /**
     * True only when a wrapped constant state exists.
     */
    public final boolean canConstantState() {
        return this.mDrawableState != null;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        int i = this.mChangingConfigurations;
        Drawable.ConstantState constantState = this.mDrawableState;
        // Merges the wrapped state's flags with this state's own flags. For example, 0x1 here and
        // 0x4 in the wrapped state give 0x5.
        return i | (constantState != null ? constantState.getChangingConfigurations() : 0);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable() {
        // Builds the drawable with null resources.
        return newDrawable(null);
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final Drawable newDrawable(Resources resources) {
        return new TintedDrawable(this, resources);
    }
}
