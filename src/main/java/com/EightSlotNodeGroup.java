package com;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes the node along with eight separate ArrayIterator instances, so each slot gets its own
 * iterator and none is shared.
 */
public final class EightSlotNodeGroup extends NodeGroup {


    public EightSlotNodeGroup(TreeNode layoutNode) {
        super(
                checkNode(layoutNode),
                new ArrayIteratorBase[]{
                        new ArrayIterator(),
                        new ArrayIterator(),
                        new ArrayIterator(),
                        new ArrayIterator(),
                        new ArrayIterator(),
                        new ArrayIterator(),
                        new ArrayIterator(),
                        new ArrayIterator(),
                }
        );
    }

    // Runs the null check before the super call receives the node.
    private static TreeNode checkNode(TreeNode node) {
        Intrinsics.checkNotNullParameter(node, "node");
        return node;
    }

}
