package com;

public final class md implements androidx.compose.runtime.RememberObserver {

    public final kotlinx.coroutines.CoroutineScope ʻ;

    public md(kotlinx.coroutines.CoroutineScope coroutineScope) {
        this.ʻ = coroutineScope;
    }

    public final kotlinx.coroutines.CoroutineScope ʻ() {
        return this.ʻ;
    }

    /**
     * The scope is cancelled both when abandoned and when forgotten, so its work never outlives
     * this object.
     */
    @Override
    public void onAbandoned() {
        kotlinx.coroutines.CoroutineScopeKt.cancel(this.ʻ, (java.util.concurrent.CancellationException) null);
    }

    @Override
    public void onForgotten() {
        kotlinx.coroutines.CoroutineScopeKt.cancel(this.ʻ, (java.util.concurrent.CancellationException) null);
    }

    /**
     * Nothing starts here; the scope is supplied already built.
     */
    @Override
    public void onRemembered() {
    }
}
