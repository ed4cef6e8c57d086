/*
 * Provides a consume method for pointer input changes that leaves the change untouched.
 */
package com;

import androidx.compose.ui.input.pointer.PointerInputChange;

public abstract class NoOpHandlerKt {
    public static final void consume(PointerInputChange change) {
    }
}
