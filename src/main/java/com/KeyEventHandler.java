package com;

import kotlin.jvm.functions.Function1;
/**
 * Key handler that links to the nearest enclosing handler through the local key, forming a chain
 * toward the root.
 */
public class KeyEventHandler implements LocalConsumer, LocalProvider {
    public final LocalKey contextKey;
    public final Function1 fallbackMatcher;
    public final Function1 matcher;
    public KeyEventHandler parent;

    public KeyEventHandler(Function1 matcher, Function1 fallbackMatcher, LocalKey key) {
        this.matcher = matcher;
        this.fallbackMatcher = fallbackMatcher;
        this.contextKey = key;
    }

    @Override
    public LocalKey getKey() {
        return this.contextKey;
    }

    @Override
    public KeyEventHandler getValue() {
        return this;
    }

    @Override
    public void onLocalsUpdated(LocalScope scope) {
        // Reads the enclosing handler provided under the same key. It stays null at the root.
        this.parent = (KeyEventHandler) scope.read(getKey());
    }

    @Override
    public boolean matches(Function1 predicate) {
        return ElementDefaults.matches(this, predicate);
    }

    /**
     * Bubbling phase: this handler's matcher runs first, then the parent's, and so on upward until
     * one returns true.
     */
    public final boolean handleEvent(KeyInputEvent event) {
        Function1 callback = this.matcher;
        if (callback != null && ((Boolean) callback.invoke(event)).booleanValue()) {
            return true;
        }
        KeyEventHandler parentHandler = this.parent;
        return parentHandler != null ? parentHandler.handleEvent(event) : false;
    }

    public final boolean handleKeyEvent(KeyInputEvent event) {
        // The fallback pass from the root down runs before the normal bubbling pass. If any
        // fallback handler consumes the event, the bubbling pass never runs.
        return handleFallbackEvent(event) || handleEvent(event);
    }

    /**
     * Tunneling phase: ancestors are offered the event before this handler.
     */
    public final boolean handleFallbackEvent(KeyInputEvent event) {
        KeyEventHandler parentHandler = this.parent;
        if (parentHandler != null && parentHandler.handleFallbackEvent(event)) {
            return true;
        }
        Function1 callback = this.fallbackMatcher;
        if (callback != null) {
            return ((Boolean) callback.invoke(event)).booleanValue();
        }
        return false;
    }

    @Override
    public Object fold(Object initial, Accumulator operation) {
        return ElementDefaults.fold(this, initial, operation);
    }

    @Override
    public UiModifier then(UiModifier current) {
        return ModifierDefaults.then(this, current);
    }
}
