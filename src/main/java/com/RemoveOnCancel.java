/*
 * Cancellation callback bound to one lock-free list node: invoking it casts the argument to
 * Throwable, calls the node's ᵔ method and returns Marker2.INSTANCE.
 */
package com;

import kotlinx.coroutines.internal.LockFreeLinkedListNode;

public final class RemoveOnCancel extends CancellationCallback {
    public final LockFreeLinkedListNode node;

    public RemoveOnCancel(LockFreeLinkedListNode lockFreeLinkedListNode) {
        this.node = lockFreeLinkedListNode;
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Throwable argument fails the cast before the node is touched.
        onCancellation((Throwable) obj);
        return Marker2.INSTANCE;
    }

    public String toString() {
        return "RemoveOnCancel[" + this.node + ']';
    }

    @Override
    public void onCancellation(Throwable cause) {
        this.node.ᵔ();
    }
}
