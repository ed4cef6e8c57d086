package com;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.coroutines.Continuation;
public interface ValueResolver {
    /**
     * Takes a Continuation, so an implementation may suspend before producing the value.
     */
    Object resolveValue(ScrollScope valueScope, float f, Continuation continuation);
}
