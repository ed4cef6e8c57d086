package com;

import androidx.compose.ui.node.AlignmentLines;
import androidx.compose.ui.node.NodeCoordinator;

import java.util.Map;

/**
 * Layout-node operations: requesting and invalidating layout, attachment state, alignment lines
 * and coordinator access.
 */
public interface NodeOwner extends LayoutElement {
    void requestLayout();

    void invalidateMeasurements();

    void invalidateLayout();

    boolean isAttached();

    Map getAlignmentLinesMap();

    AlignmentLines getAlignmentLines();

    NodeCoordinator getCoordinator();

    NodeOwner getRoot();

    void setModifier(NodeTransform modifier);
}
