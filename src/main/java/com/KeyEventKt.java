/*
 * Classifies key events as a press or a click of a confirm key. Both checks combine an action test
 * with isConfirmKey. The system tap timeout is read once at class load.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public abstract class KeyEventKt {
    public static final long tapTimeout;

    static {
        // ViewConfiguration.getTapTimeout is static, so the value is cached for the life of the
        // process.
        tapTimeout = ViewConfiguration.getTapTimeout();
    }

    public static final long getTapTimeout() {
        return tapTimeout;
    }

    public static final boolean isClick(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "$this$isClick");
        // A click is an up action on a confirm key. isPress is the same check for the down action.
        return KeyEventActions.matches(KeyEventFields.getKey(keyEvent), KeyEventActions.ACTIONS.getUp()) && isConfirmKey(keyEvent);
    }

    public static final boolean isConfirmKey(KeyEvent keyEvent) {
        int iGetHigh;
        // Only the high part of the packed key code is compared. The result is true for exactly
        // three codes.
        iGetHigh = PackedIntUtils.getHigh(KeyEventFields.getPackedKeyCode(keyEvent));
        return iGetHigh == 23 || iGetHigh == 66 || iGetHigh == 160;
    }

    public static final boolean isPress(KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(keyEvent, "$this$isPress");
        return KeyEventActions.matches(KeyEventFields.getKey(keyEvent), KeyEventActions.ACTIONS.getDown()) && isConfirmKey(keyEvent);
    }
}
