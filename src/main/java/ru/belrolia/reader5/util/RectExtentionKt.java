/*
 * Returns a Rect's horizontal middle as left plus half its width, using integer division that
 * rounds toward zero: left 10 and right 25 give 17.
 */
package ru.belrolia.reader5.util;

import android.graphics.Rect;

import kotlin.jvm.internal.Intrinsics;

public final class RectExtentionKt {
    public static final int getMiddleX(Rect pRect){
        Intrinsics.checkNotNullParameter(pRect, "<this>");
        return pRect.left + (pRect.right - pRect.left) / 2;
    }
}
