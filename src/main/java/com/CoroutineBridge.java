package com;

public abstract class CoroutineBridge {

    /**
     * Binds the value for CoroutineKeys.Key from the continuation's context before the block is
     * invoked.
     */
    public static final Object runWithContext(UnitBlock unitBlock, ContinuationHandle continuation) {
        Counter.bind(continuation.getContext().get(CoroutineKeys.Key));
        return CoroutineIntrinsics.invokeBlock(unitBlock, continuation);
    }
}
