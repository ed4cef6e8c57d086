/*
 * A Material toolbar with a tint_primary background whose text children are switched to the bold
 * typeface after each layout pass. The background is set once in the constructor. The typeface is
 * applied in onLayout, so title views the toolbar creates after construction are also styled.
 */
package ru.belrolia.radioSp21.views;

import africa.sputniknews.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.TypefaceManager;
import com.google.android.material.appbar.MaterialToolbar;

public final class Sp21ToolbarLayout extends MaterialToolbar {
    public Sp21ToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyStyle(context);
    }

    public Sp21ToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context);
    }

    public final void applyStyle(@NonNull Context context) {
        // Set after the superclass constructor, so it overrides a background given in XML.
        setBackgroundResource(R.color.tint_primary);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // The superclass lays out the children first, so any title views created for this pass
        // already exist when the loop runs.
        super.onLayout(changed, l, t, r, b);

        // Apply the bold typeface to every text child of the toolbar
        int count = getChildCount();
        // Only direct children are checked; text views nested inside other children are not
        // changed.
        for (int i = 0; i < count; i+=1) {
            View c = getChildAt(i);
            if (c instanceof TextView) {
                TextView tw = (TextView) c;
                tw.setTypeface(TypefaceManager.getBoldTypeface());
                // Turning off font padding removes the extra space above and below the glyphs,
                // which tightens the text vertically within the toolbar.
                tw.setIncludeFontPadding(false);
            }
        }
    }

}
