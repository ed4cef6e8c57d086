/*
 * Passes the continuation context's element under CoroutineKeys.Key to Counter.bind, then returns
 * the result of invoking the block with that continuation.
 */
package com;

import kotlin.jvm.functions.Function1;
public abstract class CoroutineBridge {

    public static final Object runWithContext(Function1 unitBlock, ContinuationHandle continuation) {
        Counter.bind(continuation.getContext().get(CoroutineKeys.Key));
        return CoroutineIntrinsics.invokeBlock(unitBlock, continuation);
    }
}
