package com;

import kotlin.coroutines.Continuation;
public interface ValueResolver {
    /**
     * Takes a Continuation, so an implementation may suspend before producing the value.
     */
    Object resolveValue(ValueScope valueScope, float f, Continuation continuation);
}
