/*
 * A future completed from outside: set, setFuture and setException are public overrides that pass
 * straight to AbstractResolvableFuture and return its boolean, and create() returns a new, not yet
 * completed instance.
 */
package com;

import androidx.concurrent.futures.AbstractResolvableFuture;

import com.google.common.util.concurrent.ListenableFuture;

public final class ResolvableFuture
extends AbstractResolvableFuture {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setFuture(ListenableFuture future) {
        return super.setFuture(future);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }

    public static ResolvableFuture create() {
        return new ResolvableFuture();
    }
}
