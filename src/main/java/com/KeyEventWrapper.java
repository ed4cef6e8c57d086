/*
 * Wraps a native KeyEvent in a value-style holder. Static Impl methods take the raw event and hold
 * the equality, hash and string logic, and the instance overrides pass the wrapped event to them.
 * wrap builds a new holder, and unwrap returns the given event after a null check.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;

public final class KeyEventWrapper {

    public final KeyEvent nativeKeyEvent;

    public KeyEventWrapper(KeyEvent keyEvent) {
        nativeKeyEvent = keyEvent;
    }

    public static final KeyEventWrapper wrap(KeyEvent nativeKeyEvent) {
        return new KeyEventWrapper(nativeKeyEvent);
    }

    public static KeyEvent unwrap(KeyEvent nativeKeyEvent) {
        Intrinsics.checkNotNullParameter(nativeKeyEvent, "nativeKeyEvent");
        return nativeKeyEvent;
    }

    /**
     * Equal only to another KeyEventWrapper whose wrapped event matches through
     * Intrinsics.areEqual. That treats two nulls as equal and otherwise uses KeyEvent.equals.
     */
    public static boolean equalsImpl(KeyEvent event, Object obj) {
        if (!(obj instanceof KeyEventWrapper)) {
            return false;
        }
        if (!Intrinsics.areEqual(event, ((KeyEventWrapper) obj).getNativeKeyEvent())) {
            return false;
        }
        return true;
    }

    public static int hashCodeImpl(KeyEvent event) {
        return event.hashCode();
    }

    /**
     * Prints the event inside a KeyEvent(nativeKeyEvent=...) form.
     */
    public static String toStringImpl(KeyEvent event) {
        return "KeyEvent(nativeKeyEvent=" + event + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return equalsImpl(nativeKeyEvent, obj);
    }

    @Override
    public int hashCode() {
        return hashCodeImpl(nativeKeyEvent);
    }

    @Override
    public String toString() {
        return toStringImpl(nativeKeyEvent);
    }

    public final KeyEvent getNativeKeyEvent() {
        return nativeKeyEvent;
    }
}
