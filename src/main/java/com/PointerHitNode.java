/*
 * Implements a node in a tree of pointer-input targets that decides which pointer changes reach
 * its input modifier and dispatches them in passes. hitTest runs first: it converts incoming
 * changes for tracked pointer IDs into local coordinates, stores them in changesById, drops IDs
 * that are no longer present, and computes a Hit, Ignore or Unspecified state. dispatchInitialPass
 * then sends Initial to this node, recurses into the children, and sends Main. dispatchFinalPass
 * sends Final, recurses, then resets per-event state through afterPointerEvent and clearHitState.
 * isHit, wasHit and hasExited carry hit information from one event to the next.
 */
package com;

import androidx.compose.ui.input.pointer.HistoricalChange;
import androidx.compose.ui.input.pointer.InternalPointerEvent;
import androidx.compose.ui.input.pointer.PointerId;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.PointerInputModifier;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.ui.input.pointer.PointerEventPass;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

public final class PointerHitNode extends HitTestNode {
    /**
     * Layout coordinates of the input modifier. hitTest sets them and clearHitState nulls them, so
     * both passes rely on hitTest having run for the same event.
     */
    public PackedValue coordinates;
    /**
     * The last result built by hitTest. It is kept across events so that hasPointersChanged can
     * compare positions against it.
     */
    public HitResult hitResult;
    public final PointerInputModifier pointerInputFilter;
    /**
     * Changes for the current event, keyed by pointer ID and already in local coordinates.
     * Insertion order fixes the order of the result's change list.
     */
    public final Map changesById = new LinkedHashMap();
    /**
     * Pointer IDs this node tracks, with an initial capacity of 16. hitTest keeps only changes
     * whose ID appears here.
     */
    public final MutableNodeList pointerIds = new MutableNodeList(new PointerId[16], 0);
    /**
     * Whether the current event is inside this node. It starts true and is reset to false after
     * each event, so markHit or the bounds check in hitTest must set it again.
     */
    public boolean isHit = true;
    public boolean wasHit;
    /**
     * True when the last result ended in the Ignore state; it starts out true.
     */
    public boolean hasExited = true;

    @Override
    public void afterPointerEvent(InternalPointerEvent internalPointerEvent) {
        Intrinsics.checkNotNullParameter(internalPointerEvent, "internalPointerEvent");
        super.afterPointerEvent(internalPointerEvent);
        HitResult hitResult = this.hitResult;
        // Without a result from hitTest there is nothing to update.
        if (hitResult == null) {
            return;
        }
        // wasHit has to be saved here, before isHit is cleared below.
        this.wasHit = this.isHit;
        List changes = hitResult.getChanges();
        int size = changes.size();
        for (int i = 0; i < size; i++) {
            PointerInputChange pointerInputChange = (PointerInputChange) changes.get(i);
            // A released pointer stops being tracked when this event no longer carries its ID or
            // the node was not hit. Pointers that are still pressed stay tracked even outside the
            // node.
            if (!pointerInputChange.isPressed() && (!internalPointerEvent.hasPointerId(pointerInputChange.getId()) || !this.isHit)) {
                this.pointerIds.remove(PointerId.box(pointerInputChange.getId()));
            }
        }
        this.isHit = false;
        this.hasExited = HitState.isState(hitResult.getHitState(), HitState.Companion.getIgnore());
    }

    @Override
    public void cancel() {
        // Children are cancelled before this node's own modifier, so cancellation runs depth
        // first.
        MutableNodeList children = getChildren();
        int size = children.getSize();
        if (size > 0) {
            Object[] content = children.getContent();
            int i = 0;
            do {
                ((PointerHitNode) content[i]).cancel();
                i++;
            } while (i < size);
        }
        this.pointerInputFilter.onCancel();
    }

    @Override
    public boolean dispatchFinalPass(InternalPointerEvent internalPointerEvent) {
        Intrinsics.checkNotNullParameter(internalPointerEvent, "internalPointerEvent");
        boolean z = false;
        // Only nodes that have stored changes and a still-attached modifier receive the Final
        // pass. The return value reports whether it was delivered.
        if (!this.changesById.isEmpty() && PointerInputFilterUtils.isAttached(this.pointerInputFilter)) {
            HitResult hitResult = this.hitResult;
            Intrinsics.checkNotNull(hitResult);
            PackedValue packedValue = this.coordinates;
            Intrinsics.checkNotNull(packedValue);
            long boundsSize = packedValue.getSize();
            this.pointerInputFilter.onPointerEvent(hitResult, PointerEventPass.Final, boundsSize);
            // Attachment is rechecked after the handler runs, and children are skipped if the
            // modifier is no longer attached.
            if (PointerInputFilterUtils.isAttached(this.pointerInputFilter)) {
                MutableNodeList children = getChildren();
                int size = children.getSize();
                if (size > 0) {
                    Object[] content = children.getContent();
                    int i = 0;
                    do {
                        ((PointerHitNode) content[i]).dispatchFinalPass(internalPointerEvent);
                        i++;
                    } while (i < size);
                }
            }
            z = true;
        }
        // Cleanup runs for this node even when nothing was dispatched, so its changes and
        // coordinates are never reused by the next event.
        afterPointerEvent(internalPointerEvent);
        clearHitState();
        return z;
    }

    @Override
    public boolean dispatchInitialPass(Map map, PackedValue parentCoordinates, InternalPointerEvent internalPointerEvent, boolean z) {
        Intrinsics.checkNotNullParameter(map, "changes");
        Intrinsics.checkNotNullParameter(parentCoordinates, "parentCoordinates");
        Intrinsics.checkNotNullParameter(internalPointerEvent, "internalPointerEvent");
        // Uses the same gate as the final pass: with no stored changes or a detached modifier, it
        // returns false without visiting the children.
        if (this.changesById.isEmpty() || !PointerInputFilterUtils.isAttached(this.pointerInputFilter)) {
            return false;
        }
        HitResult hitResult = this.hitResult;
        Intrinsics.checkNotNull(hitResult);
        PackedValue packedValue = this.coordinates;
        Intrinsics.checkNotNull(packedValue);
        long boundsSize = packedValue.getSize();
        // Initial goes to this node before its children and Main after them, so ancestors see
        // Initial first and descendants handle Main first.
        this.pointerInputFilter.onPointerEvent(hitResult, PointerEventPass.Initial, boundsSize);
        if (PointerInputFilterUtils.isAttached(this.pointerInputFilter)) {
            MutableNodeList children = getChildren();
            int size = children.getSize();
            if (size > 0) {
                Object[] content = children.getContent();
                int i = 0;
                do {
                    PointerHitNode pointerHitNode = (PointerHitNode) content[i];
                    Map map2 = this.changesById;
                    PackedValue packedValue2 = this.coordinates;
                    Intrinsics.checkNotNull(packedValue2);
                    // Each child receives this node's changes map and coordinates as its parent
                    // context. z is passed through unchanged.
                    pointerHitNode.dispatchInitialPass(map2, packedValue2, internalPointerEvent, z);
                    i++;
                } while (i < size);
            }
        }
        // Rechecked because the modifier may be detached after Initial handling; in that case Main
        // is skipped but true is still returned.
        if (PointerInputFilterUtils.isAttached(this.pointerInputFilter)) {
            this.pointerInputFilter.onPointerEvent(hitResult, PointerEventPass.Main, boundsSize);
        }
        return true;
    }

    public final void clearHitState() {
        this.changesById.clear();
        this.coordinates = null;
    }

    public final MutableNodeList getPointerIds() {
        return this.pointerIds;
    }

    public final PointerInputModifier getPointerInputFilter() {
        return this.pointerInputFilter;
    }

    public final boolean hasPointersChanged(HitResult hitResult, HitResult hitResult2) {
        // No previous result, or a different number of changes, counts as changed. Otherwise
        // changes are compared by index and only positions are checked; for example, a previous A
        // at (1,1) against a new A at (1,2) returns true.
        if (hitResult == null || hitResult.getChanges().size() != hitResult2.getChanges().size()) {
            return true;
        }
        int size = hitResult2.getChanges().size();
        for (int i = 0; i < size; i++) {
            PointerInputChange pointerInputChange = (PointerInputChange) hitResult.getChanges().get(i);
            PointerInputChange pointerInputChange2 = (PointerInputChange) hitResult2.getChanges().get(i);
            if (!OffsetUtils.areEqual(pointerInputChange.getPosition(), pointerInputChange2.getPosition())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hitTest(Map map, PackedValue parentCoordinates, InternalPointerEvent internalPointerEvent, boolean z) {
        Intrinsics.checkNotNullParameter(map, "changes");
        Intrinsics.checkNotNullParameter(parentCoordinates, "parentCoordinates");
        Intrinsics.checkNotNullParameter(internalPointerEvent, "internalPointerEvent");
        // The base-class result is kept and combined by OR with this node's own change detection
        // at the end.
        boolean hitTest = super.hitTest(map, parentCoordinates, internalPointerEvent, z);
        // A detached modifier returns true without storing any changes or updating coordinates.
        if (!PointerInputFilterUtils.isAttached(this.pointerInputFilter)) {
            return true;
        }
        // Coordinates are read once per event, before the conversions below that all depend on
        // them.
        this.coordinates = PointerInputFilterUtils.getCoordinates(this.pointerInputFilter);
        for (Object item : map.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            long pointerIdValue = ((PointerId) entry.getKey()).unbox();
            PointerInputChange pointerInputChange = (PointerInputChange) entry.getValue();
            // Only tracked pointers are copied. Their historical, current and previous positions
            // are converted from the parent's coordinate space into this node's.
            if (this.pointerIds.contains(PointerId.box(pointerIdValue))) {
                ArrayList arrayList = new ArrayList();
                List historical = pointerInputChange.getHistorical();
                int size = historical.size();
                for (int i = 0; i < size; i++) {
                    HistoricalChange historicalChange = (HistoricalChange) historical.get(i);
                    long uptimeMillis = historicalChange.getUptimeMillis();
                    PackedValue packedValue = this.coordinates;
                    Intrinsics.checkNotNull(packedValue);
                    arrayList.add(new HistoricalChange(uptimeMillis, packedValue.localPositionOf(parentCoordinates, historicalChange.getPosition()), null));
                }
                Map map2 = this.changesById;
                PointerId pointerId = PointerId.box(pointerIdValue);
                PackedValue packedValue2 = this.coordinates;
                Intrinsics.checkNotNull(packedValue2);
                long previousPosition = packedValue2.localPositionOf(parentCoordinates, pointerInputChange.getPreviousPosition());
                PackedValue packedValue3 = this.coordinates;
                Intrinsics.checkNotNull(packedValue3);
                // The stored change is a copy of the incoming one that carries the converted
                // current position, previous position and history.
                map2.put(pointerId, PointerInputChange.copy$default(pointerInputChange, 0L, 0L, packedValue3.localPositionOf(parentCoordinates, pointerInputChange.getPosition()), false, 0L, previousPosition, false, 0, arrayList, 0L, 731, null));
            }
        }
        // If none of the tracked pointers is in this event, the node drops all tracked IDs and its
        // children and returns true.
        if (this.changesById.isEmpty()) {
            this.pointerIds.clear();
            getChildren().clear();
            return true;
        }
        // Walking backwards lets removeAt run without shifting entries still to be visited.
        // Tracked IDs missing from this event are dropped.
        int size2 = this.pointerIds.getSize() - 1;
        while (-1 < size2) {
            if (!map.containsKey(PointerId.box(((PointerId) this.pointerIds.getContent()[size2]).unbox()))) {
                this.pointerIds.removeAt(size2);
            }
            size2--;
        }
        // A new result is built on every call from the stored changes, in insertion order.
        HitResult hitResult = new HitResult(CollectionsKt.toList(this.changesById.values()), internalPointerEvent);
        List changes = hitResult.getChanges();
        int size3 = changes.size();
        int i2 = 0;
        Object firstChange;
        // Finds the first stored change whose pointer ID is part of the current event, or null if
        // there is none.
        while (true) {
            if (i2 >= size3) {
                firstChange = null;
                break;
            }
            firstChange = changes.get(i2);
            if (internalPointerEvent.hasPointerId(((PointerInputChange) firstChange).getId())) {
                break;
            }
            i2++;
        }
        PointerInputChange pointerInputChange2 = (PointerInputChange) firstChange;
        if (pointerInputChange2 != null) {
            // When z is false, the node counts as a miss. Otherwise a node not yet marked hit
            // becomes hit only if a pressed or just-released pointer is not out of its bounds.
            if (!z) {
                this.isHit = false;
            } else if (!this.isHit && (pointerInputChange2.isPressed() || pointerInputChange2.getPreviousPressed())) {
                PackedValue packedValue4 = this.coordinates;
                Intrinsics.checkNotNull(packedValue4);
                this.isHit = !PointerUtils.isOutOfBounds(pointerInputChange2, packedValue4.getSize());
            }
            // When the hit status differs from the previous event and the result holds one of the
            // three listed states, the state becomes Hit or Ignore and the method returns at once.
            if (this.isHit != this.wasHit) {
                HitState.Companion companion = HitState.Companion;
                if (HitState.isState(hitResult.getHitState(), companion.getUnspecified()) || HitState.isState(hitResult.getHitState(), companion.getHit()) || HitState.isState(hitResult.getHitState(), companion.getIgnore())) {
                    hitResult.setHitState(this.isHit ? companion.getHit() : companion.getIgnore());
                    // Returns true when the base found changes, the state is not Unspecified, or
                    // positions differ from the previous result.
                    if (hitTest || !HitState.isState(hitResult.getHitState(), companion.getUnspecified()) || hasPointersChanged(this.hitResult, hitResult)) {
                        hitTest = true;
                    }
                    this.hitResult = hitResult;
                    return hitTest;
                }
            }
            // A node that was already hit and has not exited reports Unspecified, so Hit is not
            // repeated for a pointer that stayed inside.
            if (HitState.isState(hitResult.getHitState(), HitState.Companion.getHit())) {
                if (this.wasHit) {
                    if (!this.hasExited) {
                        hitResult.setHitState(HitState.Companion.getUnspecified());
                    }
                }
            } else if (HitState.isState(hitResult.getHitState(), HitState.Companion.getIgnore()) && this.isHit && pointerInputChange2.isPressed()) {
                hitResult.setHitState(HitState.Companion.getUnspecified());
            }
        }
        if (hitTest || !HitState.isState(hitResult.getHitState(), HitState.Companion.getUnspecified()) || hasPointersChanged(this.hitResult, hitResult)) {
            hitTest = true;
        }
        // Stored so that the next event's hasPointersChanged compares against this result.
        this.hitResult = hitResult;
        return hitTest;
    }

    /**
     * Marks the node hit for the coming hitTest; afterPointerEvent clears the mark again.
     */
    public final void markHit() {
        this.isHit = true;
    }

    @Override
    public String toString() {
        return "Node(pointerInputFilter=" + this.pointerInputFilter + ", children=" + getChildren() + ", pointerIds=" + this.pointerIds + ')';
    }

    public PointerHitNode(PointerInputModifier pointerInputModifier) {
        Intrinsics.checkNotNullParameter(pointerInputModifier, "pointerInputNode");
        this.pointerInputFilter = pointerInputModifier;
    }
}
