/*
 * A JobSupport built with true and handed its ParentJob in the constructor; completeWithValue and
 * awaitResult forward to inherited methods, and awaitResult calls Coroutines.afterAwait before
 * returning the awaited value.
 */
package com;

import kotlinx.coroutines.ParentJob;
import kotlinx.coroutines.JobSupport;

/**
 * Job that can be completed with a value and awaited.
 */
public final class ScopedJob extends JobSupport implements fb {

    public ScopedJob(ParentJob parentJob) {
        super(true);
        ʻˏ(parentJob);
    }

    @Override
    public boolean ʻʿ() {
        return true;
    }

    @Override
    public boolean completeWithValue(Object result) {
        return ʻᵔ(result);
    }

    @Override
    public Object awaitResult(ig endTask) {
        Object taskResult = ʻʻ(endTask);
        Coroutines.afterAwait();
        return taskResult;
    }
}
