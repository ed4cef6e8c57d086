/*
 * Offers a static way to build a BoringLayout. It passes every argument, unchanged and in the same
 * order, to BoringLayoutFactory2.createBoringLayout and returns that call's result.
 */
package com;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory {
    public static BoringLayout createBoringLayout(CharSequence source, TextPaint paint, int outerwidth, Layout.Alignment align, float spacingmult, float spacingadd, BoringLayout.Metrics metrics, boolean includepad, TextUtils.TruncateAt ellipsize, int ellipsizedWidth, boolean shouldEllipsize) {
        return BoringLayoutFactory2.createBoringLayout(source, paint, outerwidth, align, spacingmult, spacingadd, metrics, includepad, ellipsize, ellipsizedWidth, shouldEllipsize);
    }
}
