package com;

import kotlinx.coroutines.ParentJob;

public final class NonCancellableJob extends BaseJob {
    public NonCancellableJob(ParentJob parent) {
        super(parent);
    }

    @Override
    public boolean isRecoverableError(Throwable parentError) {
        return false;
    }
}
