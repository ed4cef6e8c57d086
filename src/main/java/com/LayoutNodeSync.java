/*
 * Mirrors a layout node's children into a target vector by passing each child through a mapping
 * function, reusing existing slots and trimming extras.
 */
package com;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.node.LayoutNode;

public abstract class LayoutNodeSync {
    public static final void syncChildren(LayoutNode node, androidx.compose.runtime.collection.MutableVector target, Function1 mapper) {
        syncChildrenInto(node, target, mapper);
    }

    /**
     * Child i overwrites target slot i when that slot exists and is appended otherwise. Three
     * children and a five-element target set slots 0 to 2, then removeRange(3, 5) drops the last
     * two. With no children the loop is skipped.
     */
    public static final void syncChildrenInto(LayoutNode node, androidx.compose.runtime.collection.MutableVector target, Function1 mapper) {
        androidx.compose.runtime.collection.MutableVector children = node.get_children$ui_release();
        int count = children.getSize();

        int index;
        if (count > 0) {
            Object[] content = children.getContent();
            index = 0;

            while (true) {
                LayoutNode child = (LayoutNode) content[index];
                if (target.getSize() <= index) {
                    target.add(mapper.invoke(child));
                } else {
                    target.set(index, mapper.invoke(child));
                }

                ++index;
                if (index >= count) {
                    break;
                }
            }
        }

        // The trim length comes from getChildren$ui_release(), not from the vector iterated above.
        index = node.getChildren$ui_release().size();
        target.removeRange(index, target.getSize());
    }
}
