/*
 * Holds an empty helper and a test for whether a key event cancels text selection.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;

public abstract class KeyEventSelectionKt {
    public static final void noOpSelection() {
    }

    public static final boolean cancelsTextSelection(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "$this$cancelsTextSelection");
        // True only for key code 4, Android's KEYCODE_BACK, whose mapped key also matches
        // SelectionMatcher's no-selection value.
        return keyEvent.getKeyCode() == 4 && SelectionMatcher.matches(KeyEventMapper.toKey(keyEvent), SelectionMatcher.instance.noSelection());
    }
}
