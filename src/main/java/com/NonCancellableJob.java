/*
 * JobImpl subclass whose childCancelled returns false for every child error, ignoring the error
 * itself.
 */
package com;

import kotlinx.coroutines.ParentJob;

public final class NonCancellableJob extends kotlinx.coroutines.JobImpl {
    public NonCancellableJob(ParentJob parent) {
        super(parent);
    }

    @Override
    public boolean childCancelled(Throwable parentError) {
        return false;
    }
}
