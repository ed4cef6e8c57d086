/*
 * Forwards each lifecycle event from an observed LifecycleOwner to
 * LifecycleStateHandler.dispatchStateChange, together with the handler and the target state
 * captured at construction, and passes null as the third argument.
 */
package com;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleStateObserver implements LifecycleEventObserver {
    public final LifecycleStateHandler owner;
    public final Lifecycle.State targetState;

    /**
     * The SyntheticMarker argument is ignored.
     */
    public LifecycleStateObserver(LifecycleStateHandler lifecycleStateHandler, Lifecycle.State state, SyntheticMarker syntheticMarker) {
        this.owner = lifecycleStateHandler;
        this.targetState = state;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        LifecycleStateHandler.dispatchStateChange(this.owner, this.targetState, null, source, event);
    }
}
