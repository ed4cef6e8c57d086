/*
 * Adapts its base class to LayoutNode trees. The constructor passes the root to the base class.
 * Each override casts its untyped node argument, or the node it gets from the base class, to
 * LayoutNode and forwards the call to that node.
 */
package com;

import androidx.compose.ui.node.LayoutNode;

public final class LayoutNodeApplier extends u2bd {
    public LayoutNodeApplier(LayoutNode root) {
        super(root);
        a02.ˉ(root, "root");
    }

    public void checkInstance(int i, LayoutNode instance) {
        a02.ˉ(instance, "instance");
    }

    @Override
    public void ˆ(int i, Object obj) {
        insertNodeAt(i, (LayoutNode) obj);
    }

    /**
     * Only runs checkInstance, so this entry point never changes the tree; insertion goes through
     * ˆ instead.
     */
    @Override
    public void ʾ(int i, Object obj) {
        checkInstance(i, (LayoutNode) obj);
    }

    @Override
    public void ʿ() {
        super.ʿ();
        LayoutNodeModifierHolder modifierHolder = ((LayoutNode) ˋ()).ʻʿ();
        if (modifierHolder != null) {
            modifierHolder.detach();
        }
    }

    @Override
    public void ˎ() {
        ((LayoutNode) ˋ()).ʼᵔ();
    }

    public void insertNodeAt(int i, LayoutNode instance) {
        a02.ˉ(instance, "instance");
        ((LayoutNode) ʻ()).ʻᴵ(i, instance);
    }

    @Override
    public void ʼ(int i, int i2, int i3) {
        ((LayoutNode) ʻ()).ʼˎ(i, i2, i3);
    }

    @Override
    public void ʽ(int i, int i2) {
        ((LayoutNode) ʻ()).ʼᵢ(i, i2);
    }
}
