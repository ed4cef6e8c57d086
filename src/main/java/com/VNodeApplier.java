/*
 * Compose applier that builds a vector image's VNode tree from composition changes. Children are
 * added only top-down: insertTopDown places the node into the current group at the given index.
 * remove and move forward their indices to that group, and onClear empties the root.
 */
package com;

import androidx.compose.ui.graphics.vector.VNode;
import kotlin.jvm.internal.Intrinsics;

/**
 * Tree edits apply to the current node and throw unless it is a androidx.compose.ui.graphics.vector.GroupComponent.
 */
public final class VNodeApplier extends androidx.compose.runtime.AbstractApplier {
    public VNodeApplier(VNode vNode) {
        super(vNode);
        Intrinsics.checkNotNullParameter(vNode, "root");
    }

    @Override
    public void insertTopDown(int i, Object obj) {
        insertChildAt(i, (VNode) obj);
    }

    @Override
    public void insertBottomUp(int i, Object obj) {
        // Bottom-up insertion does nothing beyond the null check, so each node is attached exactly
        // once, through insertTopDown.
        checkInsertable(i, (VNode) obj);
    }

    @Override
    public void remove(int i, int i2) {
        asGroupNode((VNode) getCurrent()).remove(i, i2);
    }

    @Override
    public void move(int i, int i2, int i3) {
        asGroupNode((VNode) getCurrent()).move(i, i2, i3);
    }

    @Override
    public void onClear() {
        androidx.compose.ui.graphics.vector.GroupComponent groupNode = asGroupNode((VNode) getRoot());
        // Removes a range that starts at 0 with a count equal to the number of children, leaving
        // the root group empty.
        groupNode.remove(0, groupNode.getNumChildren());
    }

    public final androidx.compose.ui.graphics.vector.GroupComponent asGroupNode(VNode vNode) {
        if (vNode instanceof androidx.compose.ui.graphics.vector.GroupComponent) {
            return (androidx.compose.ui.graphics.vector.GroupComponent) vNode;
        }
        throw new IllegalStateException("Cannot only insert VNode into Group".toString());
    }

    public void checkInsertable(int i, VNode vNode) {
        Intrinsics.checkNotNullParameter(vNode, "instance");
    }

    public void insertChildAt(int i, VNode vNode) {
        Intrinsics.checkNotNullParameter(vNode, "instance");
        asGroupNode((VNode) getCurrent()).insertAt(i, vNode);
    }
}
