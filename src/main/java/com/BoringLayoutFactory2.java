/*
 * Static factory that builds an Android BoringLayout, a single-line text layout, passing each
 * argument straight to its constructor.
 */
package com;

import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;

public abstract class BoringLayoutFactory2 {
    /**
     * metrics should describe the same text and paint, as from BoringLayout.isBoring.
     * ellipsizedWidth is the width used when truncateAt asks for ellipsizing.
     */
    public static BoringLayout createBoringLayout(CharSequence charSequence, TextPaint textPaint, int width, Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics metrics, boolean includePad, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(charSequence, textPaint, width, alignment, spacingMult, spacingAdd, metrics, includePad, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    private interface TruncateAtHolder {
        interface Type {
        }
    }
}
