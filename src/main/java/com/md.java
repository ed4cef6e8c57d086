package com;

public final class md implements kh3 {

    public final yg ʻ;

    public md(yg coroutineScope) {
        this.ʻ = coroutineScope;
    }

    public final yg ʻ() {
        return this.ʻ;
    }

    /**
     * The scope is cancelled both when abandoned and when forgotten, so its work never outlives
     * this object.
     */
    @Override
    public void onAbandoned() {
        zg.ʾ(this.ʻ, null, 1, null);
    }

    @Override
    public void onForgotten() {
        zg.ʾ(this.ʻ, null, 1, null);
    }

    /**
     * Nothing starts here; the scope is supplied already built.
     */
    @Override
    public void onRemembered() {
    }
}
