/*
 * Declares a measurable layout node that can request or invalidate layout, report attachment and
 * alignment lines, expose its coordinator and root, and take a modifier.
 */
package com;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.AlignmentLines;
import androidx.compose.ui.node.NodeCoordinator;

import java.util.Map;

public interface NodeOwner extends androidx.compose.ui.layout.Measurable {
    void requestLayout();

    void invalidateMeasurements();

    void invalidateLayout();

    boolean isAttached();

    Map getAlignmentLinesMap();

    AlignmentLines getAlignmentLines();

    NodeCoordinator getCoordinator();

    NodeOwner getRoot();

    void setModifier(Function1 modifier);
}
