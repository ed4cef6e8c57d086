/*
 * Writes the given display cutout mode straight into the layoutInDisplayCutoutMode field of the
 * window layout params, without checking it.
 */
package com;

import android.view.WindowManager;

public abstract class LayoutParamsHelper {
    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int layoutInDisplayCutoutMode) {
        layoutParams.layoutInDisplayCutoutMode = layoutInDisplayCutoutMode;
    }
}
