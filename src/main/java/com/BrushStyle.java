/*
 * Holds a brush and an alpha as a text foreground style, with equality over both fields. The
 * colour accessor always reports the unspecified value from ColorValue.Companion, and merging is
 * handed to the interface's static helpers.
 */
package com;

import androidx.compose.ui.graphics.Brush;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.text.style.TextForegroundStyle;
import androidx.compose.ui.text.style.TextForegroundStyle$_CC;

public final class BrushStyle implements TextForegroundStyle {
    public final Brush value;
    public final float alpha;

    public BrushStyle(Brush value, float alpha) {
        this.value = value;
        this.alpha = alpha;
    }

    @Override
    public long ʻ() {
        long unspecified = ColorValue.Companion.getUnspecified();
        return unspecified;
    }

    @Override
    public TextForegroundStyle ʽ(TextForegroundStyle other) {
        TextForegroundStyle merged = TextForegroundStyle$_CC.ʻ(this, other);
        return merged;
    }

    @Override
    public TextForegroundStyle ʼ(Function0 other) {
        TextForegroundStyle result = TextForegroundStyle$_CC.ʼ(this, other);
        return result;
    }

    @Override
    public Shader2 ʾ() {
        return this.value;
    }

    public final Brush getValue() {
        return this.value;
    }

    @Override
    public float getAlpha() {
        return this.alpha;
    }

    /**
     * Combines the brush hash and the alpha bits as value.hashCode() * 31 + floatToIntBits(alpha),
     * so two styles that equals accepts hash alike.
     */
    @Override
    public int hashCode() {
        int hashCode = (this.value.hashCode() * 31) + Float.floatToIntBits(getAlpha());
        return hashCode;
    }

    @Override
    public String toString() {
        String str = "BrushStyle(value=" + this.value + ", alpha=" + getAlpha() + ')';
        return str;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof BrushStyle)) {
            return false;
        } else {
            BrushStyle brushStyle = (BrushStyle) obj;
            // Intrinsics.areEqual compares with equals and also treats two null brushes as equal.
            if (!Intrinsics.areEqual(this.value, brushStyle.value)) {
                return false;
            } else if (Float.compare(getAlpha(), brushStyle.getAlpha()) != 0) {
                return false;
            } else {
                return true;
            }
        }
    }
}
