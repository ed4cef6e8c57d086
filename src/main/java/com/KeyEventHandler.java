/*
 * A Compose modifier element that provides itself under a modifier-local key and, when modifier
 * locals update, keeps the handler already provided under that key as its parent. handleKeyEvent
 * first offers an event to the fallback matchers from the outermost handler inward, then to the
 * main matchers from this handler outward, stopping at the first that returns true.
 */
package com;

import kotlin.jvm.functions.Function1;
public class KeyEventHandler implements androidx.compose.ui.modifier.ModifierLocalConsumer, androidx.compose.ui.modifier.ModifierLocalProvider {
    public final androidx.compose.ui.modifier.ProvidableModifierLocal contextKey;
    public final Function1 fallbackMatcher;
    public final Function1 matcher;
    /**
     * Set by onModifierLocalsUpdated; null when no handler encloses this one, which ends both
     * walks.
     */
    public KeyEventHandler parent;

    public KeyEventHandler(Function1 matcher, Function1 fallbackMatcher, androidx.compose.ui.modifier.ProvidableModifierLocal key) {
        this.matcher = matcher;
        this.fallbackMatcher = fallbackMatcher;
        this.contextKey = key;
    }

    @Override
    public androidx.compose.ui.modifier.ProvidableModifierLocal getKey() {
        return this.contextKey;
    }

    @Override
    public KeyEventHandler getValue() {
        return this;
    }

    @Override
    public void onModifierLocalsUpdated(androidx.compose.ui.modifier.ModifierLocalReadScope scope) {
        // Values under this key must be KeyEventHandler or null, or the cast throws.
        this.parent = (KeyEventHandler) scope.getCurrent(getKey());
    }

    /**
     * These Modifier.Element members delegate to the interface's shared default implementations.
     */
    @Override
    public boolean all(Function1 predicate) {
        return androidx.compose.ui.Modifier.Element.DefaultImpls.all(this, predicate);
    }

    public final boolean handleEvent(androidx.compose.ui.input.focus.FocusDirectedInputEvent event) {
        Function1 callback = this.matcher;
        // A null matcher just passes the event upward; the result is unboxed, so a matcher must
        // return a non-null Boolean.
        if (callback != null && ((Boolean) callback.invoke(event)).booleanValue()) {
            return true;
        }
        KeyEventHandler parentHandler = this.parent;
        return parentHandler != null ? parentHandler.handleEvent(event) : false;
    }

    public final boolean handleKeyEvent(androidx.compose.ui.input.focus.FocusDirectedInputEvent event) {
        // Example: with outer handler A and inner handler B, an event given to B tries A's
        // fallback, B's fallback, B's matcher, then A's matcher.
        return handleFallbackEvent(event) || handleEvent(event);
    }

    public final boolean handleFallbackEvent(androidx.compose.ui.input.focus.FocusDirectedInputEvent event) {
        KeyEventHandler parentHandler = this.parent;
        // Recursing first lets the outermost fallback see the event before this one.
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
    public Object foldIn(Object initial, kotlin.jvm.functions.Function2 operation) {
        return androidx.compose.ui.Modifier.Element.DefaultImpls.foldIn(this, initial, operation);
    }

    @Override
    public androidx.compose.ui.Modifier then(androidx.compose.ui.Modifier current) {
        return androidx.compose.ui.Modifier.Element.DefaultImpls.then(this, current);
    }
}
