/*
 * Compose modifier node that routes hardware key events through a chain of key-input nodes linked
 * by modifier locals. It provides itself under the key-input local key. When locals update, it
 * moves itself from the old focus modifier's node list to the new one and stores the value read
 * under that same key as its parent. A key event enters at onFocusedKeyEvent, which finds a target
 * node through FocusTraversalHelper. That target runs a preview pass from the outermost parent
 * down to itself. If the preview pass does not consume the event, a regular pass runs from the
 * target up to the top of the chain.
 */
package com;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;

import androidx.compose.ui.focus.FocusModifier;
import androidx.compose.ui.focus.FocusModifierKt;
import androidx.compose.ui.input.key.KeyInputModifierKt;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.NodeCoordinator;

public final class KeyInputModifierNode
implements LocalValueProvider,
LocalValueConsumer,
PlacementListener {
    /**
     * Handler for the regular pass; returning true stops the event from going to parents. A null
     * handler just passes events up.
     */
    public final Function1 onKeyEvent;
    /**
     * Handler for the preview pass, which runs before any onKeyEvent handler; null means this node
     * never consumes a preview.
     */
    public final Function1 onPreviewKeyEvent;
    /**
     * Focus modifier read from modifier locals; while it is set, this node is registered in its
     * node list.
     */
    public FocusModifier focusModifier;
    /**
     * Enclosing key-input node, or null at the top; both dispatch passes walk this link.
     */
    public KeyInputModifierNode parentKeyInputNode;
    /**
     * Set from the coordinator on placement; null until onPlaced first runs.
     */
    public LayoutNode layoutNode;

    public KeyInputModifierNode(Function1 onKeyEvent, Function1 onPreviewKeyEvent) {
        this.onKeyEvent = onKeyEvent;
        this.onPreviewKeyEvent = onPreviewKeyEvent;
    }

    @Override
    public LocalValueKey getKey() {
        return KeyInputModifierKt.ʻ();
    }

    public final LayoutNode getLayoutNode() {
        return this.layoutNode;
    }

    @Override
    public void onModifierLocalsUpdated(LocalValueReadScope scope) {
        Intrinsics.checkNotNullParameter(scope, "scope");
        // Unregistering from the old focus modifier first means the node never stays in two lists
        // when its focus ancestor changes.
        FocusModifier focusModifier = this.focusModifier;
        if (focusModifier != null) {
            MutableNodeList mutableNodeList = focusModifier.ٴ();
            if (mutableNodeList != null) {
                mutableNodeList.remove(this);
            }
        }
        FocusModifier newFocusModifier = (FocusModifier) scope.read(FocusModifierKt.ʽ());
        this.focusModifier = newFocusModifier;
        if (newFocusModifier != null) {
            MutableNodeList mutableNodeList2 = newFocusModifier.ٴ();
            if (mutableNodeList2 != null) {
                mutableNodeList2.add(this);
            }
        }
        // The value read under the key this node also provides becomes the parent link used by
        // both dispatch passes.
        this.parentKeyInputNode = (KeyInputModifierNode) scope.read(KeyInputModifierKt.ʻ());
    }

    @Override
    public boolean any(Function1 predicate) {
        return ModifierDefaults.any(this, predicate);
    }

    public final KeyInputModifierNode getParentKeyInputNode() {
        return this.parentKeyInputNode;
    }

    @Override
    public KeyInputModifierNode getValue() {
        return this;
    }

    public final boolean onFocusedKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        FocusModifier focusModifier = this.focusModifier;
        if (focusModifier != null) {
            FocusModifier focusModifier3 = FocusTraversalHelper.findParentFocusModifier(focusModifier);
            if (focusModifier3 != null) {
                KeyInputModifierNode keyInputModifierNode = FocusTraversalHelper.findKeyInputNode(focusModifier3);
                if (keyInputModifierNode != null) {
                    // The regular pass runs only if no preview handler consumed the event.
                    // Example: the root and target previews return false and the target's
                    // onKeyEvent returns true, so the result is true and the root's onKeyEvent is
                    // never called.
                    return keyInputModifierNode.dispatchPreKeyEvent(keyEvent) ? true : keyInputModifierNode.dispatchKeyEvent(keyEvent);
                }
            }
        }
        // Reached when no focus modifier is attached or no target node is found, for example
        // before modifier locals have been read.
        throw new IllegalStateException("KeyEvent can't be processed because this key input node is not active.".toString());
    }

    public final boolean dispatchKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        Function1 handler = this.onKeyEvent;
        Boolean consumed;
        if (handler != null) {
            consumed = (Boolean) handler.invoke(KeyEventWrapper.wrap(keyEvent));
        } else {
            consumed = null;
        }
        // Only an explicit true stops the walk; false or a missing handler lets the parent try
        // next.
        if (Intrinsics.areEqual(consumed, Boolean.TRUE)) {
            return consumed;
        }
        KeyInputModifierNode parent = this.parentKeyInputNode;
        return parent != null ? parent.dispatchKeyEvent(keyEvent) : false;
    }

    public final boolean dispatchPreKeyEvent(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        KeyInputModifierNode parent = this.parentKeyInputNode;
        Boolean consumed;
        if (parent != null) {
            // Recursing first means the outermost ancestor's preview handler sees the event before
            // this node's handler does.
            consumed = parent.dispatchPreKeyEvent(keyEvent);
        } else {
            consumed = null;
        }
        if (Intrinsics.areEqual(consumed, Boolean.TRUE)) {
            return consumed;
        }
        Function1 handler = this.onPreviewKeyEvent;
        return handler != null ? ((Boolean) handler.invoke(KeyEventWrapper.wrap(keyEvent))).booleanValue() : false;
    }

    @Override
    public Object foldIn(Object initial, Function2 operation) {
        return ModifierDefaults.foldIn(this, initial, operation);
    }

    @Override
    public UiModifier then(UiModifier other) {
        return ModifierChainDefaults.then(this, other);
    }

    @Override
    public void onPlaced(PackedValue coordinates) {
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        // Caches the layout node of the placed coordinator; the cast requires coordinates to be a
        // NodeCoordinator.
        this.layoutNode = ((NodeCoordinator) coordinates).ʽʿ();
    }
}
