/*
 * Ties a supplied coroutine scope to Compose's remember lifecycle. Once remember stores this
 * object, leaving the composition or being abandoned cancels the scope with a null cause.
 */
package com;

public final class CompositionScopedCoroutineScopeCanceller implements androidx.compose.runtime.RememberObserver {

    public final kotlinx.coroutines.CoroutineScope coroutineScope;

    /**
     * The scope is stored as given, and this class never starts coroutines in it.
     */
    public CompositionScopedCoroutineScopeCanceller(kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.coroutineScope = coroutineScope;
    }

    public final kotlinx.coroutines.CoroutineScope getCoroutineScope() {
        return this.coroutineScope;
    }

    /**
     * The scope is cancelled both when abandoned and when forgotten, so its work never outlives
     * this object.
     */
    @Override
    public void onAbandoned() {
        // A null cause lets cancel create its default CancellationException.
        kotlinx.coroutines.CoroutineScopeKt.cancel(this.coroutineScope, (java.util.concurrent.CancellationException) null);
    }

    @Override
    public void onForgotten() {
        kotlinx.coroutines.CoroutineScopeKt.cancel(this.coroutineScope, (java.util.concurrent.CancellationException) null);
    }

    /**
     * Nothing starts here; the scope is supplied already built.
     */
    @Override
    public void onRemembered() {
    }
}
