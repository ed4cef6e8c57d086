package com;

import android.text.StaticLayout;

/**
 * Builds a StaticLayout for a spec and checks whether a layout fits.
 */
public interface LayoutBuilder {
    StaticLayout createLayout(LayoutSpec text);
    boolean checkLayoutFit(StaticLayout staticLayout, boolean isShrinkLastLine);
}
