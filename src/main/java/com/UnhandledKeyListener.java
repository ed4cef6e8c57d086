/*
 * Platform unhandled-key listener built from a ViewCompat compat listener; the constructor keeps
 * no reference to its argument.
 */
package com;

import android.view.KeyEvent;
import android.view.View;

public final class UnhandledKeyListener implements View.OnUnhandledKeyEventListener {
    public UnhandledKeyListener(androidx.core.view.ViewCompat.OnUnhandledKeyEventListenerCompat holder) {
    }

    @Override // android.view.View.OnUnhandledKeyEventListener
    public final boolean onUnhandledKeyEvent(View view, KeyEvent event) {
        throw null;
    }
}
