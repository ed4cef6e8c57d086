/*
 * Immutable record of one pointer input event: a timestamp, the list of pointers and the Android
 * MotionEvent it came from. The list and the event must not be null.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.MotionEvent;

import java.util.List;

public final class PointerInputEvent {
    public final long timestamp;
    public final List pointers;
    public final MotionEvent motionEvent;

    public PointerInputEvent(long j, List list, MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(list, "pointers");
        Intrinsics.checkNotNullParameter(motionEvent, "motionEvent");
        this.timestamp = j;
        // The list is stored as given, not copied, so later changes made by the caller show
        // through getPointers.
        this.pointers = list;
        this.motionEvent = motionEvent;
    }

    public final List getPointers() {
        return this.pointers;
    }

    public final MotionEvent getMotionEvent() {
        return this.motionEvent;
    }
}
