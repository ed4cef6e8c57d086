/*
 * MeasureScope extension that declares min and max measurement, both intrinsic and plain, over a
 * LayoutNode with an IndexMapper and an int. It also declares a layout pass that takes a context,
 * a target and a long.
 */
package com;

import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.node.LayoutNode;

public interface MeasurePolicyBase extends MeasureScope {
    int measureIntrinsicMax(LayoutNode layoutNode, IndexMapper indexMapper, int i);

    int measureIntrinsicMin(LayoutNode layoutNode, IndexMapper indexMapper, int i);

    LayoutResult measureLayout(MeasureContext measureContext, MeasureTarget measureTarget, long j);

    int measureMax(LayoutNode layoutNode, IndexMapper indexMapper, int i);

    int measureMin(LayoutNode layoutNode, IndexMapper indexMapper, int i);
}
