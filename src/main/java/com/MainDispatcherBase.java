/*
 * Names this dispatcher for display when it is the main coroutine dispatcher or that dispatcher's
 * immediate variant, and returns null otherwise.
 */
package com;

import kotlinx.coroutines.CoroutineDispatcher;

public abstract class MainDispatcherBase extends kotlinx.coroutines.MainCoroutineDispatcher {

    abstract public MainDispatcherBase getImmediate();

    public final String describeDispatcher() {
        kotlinx.coroutines.MainCoroutineDispatcher main = kotlinx.coroutines.Dispatchers.getMain();
        String str = null;
        boolean z = this == main;
        if (z) {
            str = "Dispatchers.Main";
        } else {
            kotlinx.coroutines.MainCoroutineDispatcher immediate;
            // Some main dispatchers have no immediate variant and throw; that case counts as no
            // match, so the result stays null.
            try {
                immediate = main.getImmediate();
            } catch (UnsupportedOperationException e) {
                immediate = null;
            }
            if (this == immediate) {
                str = "Dispatchers.Main.immediate";
            }
        }
        return str;
    }
}
