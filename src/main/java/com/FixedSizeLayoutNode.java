/*
 * Layout node whose measured size is fixed at construction, packed from width and height; it
 * reports no alignment lines, and placing it does nothing.
 */
package com;

import androidx.compose.ui.layout.AlignmentLine;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FixedSizeLayoutNode extends BaseLayoutNode {
    public FixedSizeLayoutNode(int width, int height) {
        setMeasuredSize(PackedSizeUtils.packSize(width, height));
    }

    @Override
    public int calculateAlignmentLine(AlignmentLine alignmentLine) {
        Intrinsics.checkNotNullParameter(alignmentLine, "alignmentLine");
        // Integer.MIN_VALUE is Compose's unspecified alignment-line value.
        return Integer.MIN_VALUE;
    }

    @Override
    public void placeAt(long position, float zIndex, Function1 transform) {
    }
}
