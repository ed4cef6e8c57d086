/*
 * Walks a Compose focus-modifier tree. One path follows the chain of focused children down to the
 * modifier that holds focus. The other refreshes focus properties on a node and then recursively
 * on all of its descendants. findFocusedChild and updateFocusProperties are thin aliases for these
 * two recursive methods.
 */
package com;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.focus.FocusModifier;
import androidx.compose.ui.focus.FocusPropertiesKt;
import androidx.compose.ui.focus.FocusStateImpl;

import kotlin.NoWhenBranchMatchedException;

public abstract class FocusTraversalUtils {

    public static final FocusModifier findFocusedChild(FocusModifier modifier) {
        return findActiveChild(modifier);
    }

    public static final void updateFocusProperties(FocusModifier modifier) {
        updateChildrenFocus(modifier);
    }

    /**
     * Active and Captured nodes are the answer themselves. Parent states recurse into their
     * focused child and must get a result, or an IllegalStateException is thrown. Deactivated and
     * Inactive give null. For example, the chain ActiveParent, ActiveParent, Active returns the
     * third node.
     */
    public static final FocusModifier findActiveChild(FocusModifier modifier) {
        FocusStateImpl state = modifier.getFocusState();
        switch (state) {
            case Active:
            case Captured:
                return modifier;
            case ActiveParent:
            case DeactivatedParent:
                FocusModifier focusedChild = modifier.getFocusedChild();
                FocusModifier activeChild = null;
                if (focusedChild != null) {
                    activeChild = findActiveChild(focusedChild);
                }
                FocusModifier focusModifier = activeChild;
                if (focusModifier != null) {
                    return focusModifier;
                }
                throw new IllegalStateException("no child".toString());
            case Deactivated:
            case Inactive:
                return null;
            default:
                // This is reached only for a FocusStateImpl constant that none of the cases above
                // handles.
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Each node is refreshed before its children, so parents are always updated first, and the
     * recursion depth equals the tree depth.
     */
    public static final void updateChildrenFocus(FocusModifier modifier) {
        FocusPropertiesKt.refreshFocusProperties(modifier);
        MutableVector children = modifier.getChildren();
        int size = children.getSize();
        if (size > 0) {
            Object[] content = children.getContent();
            int index = 0;
            // The do-while runs safely only because size > 0 was checked. It reads the backing
            // array up to size rather than its full length.
            do {
                updateChildrenFocus((FocusModifier) content[index]);
            } while (++index < size);
        }
    }
}
