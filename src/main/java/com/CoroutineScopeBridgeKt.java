/*
 * Static facade over coroutine scope and context operations. Each method forwards its arguments
 * unchanged to CoroutineScopeImpl, except bindFuture, which forwards to FutureBinder, so all the
 * behaviour lives in those classes. The methods ending in $default take a trailing int mask and an
 * Object. These are passed on untouched so the implementation can resolve the omitted arguments.
 */
package com;

import kotlinx.coroutines.ParentJob;
import kotlin.coroutines.Continuation;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;

import kotlin.coroutines.CoroutineContext;

public abstract class CoroutineScopeBridgeKt {
    public static final ScopeHandle createScope(ParentJob parentJob) {
        return CoroutineScopeImpl.createScope(parentJob);
    }

    /**
     * The mask and marker reach createScopeWithDefaults unchanged. This wrapper adds no default
     * handling of its own.
     */
    public static ScopeHandle createScope$default(ParentJob parentJob, int i, Object obj) {
        return CoroutineScopeImpl.createScopeWithDefaults(parentJob, i, obj);
    }

    /**
     * The mask and marker are forwarded as they are, with the exception argument, which may be one
     * of the omitted values.
     */
    public static void cancelContext$default(CoroutineContext coroutineContext, CancellationException exception, int i, Object obj) {
        CoroutineScopeImpl.cancelContextWithDefaults(coroutineContext, exception, i, obj);
    }

    /**
     * The mask and marker are forwarded unchanged, with both the message and the cause, either of
     * which may be omitted.
     */
    public static void logScopeError$default(ParentJob parentJob, String str, Throwable cause, int i, Object obj) {
        CoroutineScopeImpl.logScopeErrorWithDefaults(parentJob, str, cause, i, obj);
    }

    /**
     * Takes the caller's Continuation and returns whatever CoroutineScopeImpl.awaitScopeResult
     * returns, without inspecting it.
     */
    public static final Object awaitScopeResult(ParentJob parentJob, Continuation continuation) {
        return CoroutineScopeImpl.awaitScopeResult(parentJob, continuation);
    }

    public static final void bindFuture(ContinuationTask continuationTask, Future future) {
        // Ties the task to the future through FutureBinder; this method adds no checks.
        FutureBinder.bind(continuationTask, future);
    }

    public static final ScheduledHandle launchScopeChild(ParentJob parentJob, ScheduledHandle scheduledHandle) {
        // Returns the handle produced by CoroutineScopeImpl, which is not necessarily the one
        // passed in.
        return CoroutineScopeImpl.launchScopeChild(parentJob, scheduledHandle);
    }

    public static final void closeContext(CoroutineContext coroutineContext) {
        CoroutineScopeImpl.closeContext(coroutineContext);
    }

    public static final void completeScope(ParentJob parentJob) {
        CoroutineScopeImpl.completeScope(parentJob);
    }

    public static final void cancelContext(CoroutineContext coroutineContext, CancellationException exception) {
        CoroutineScopeImpl.cancelContext(coroutineContext, exception);
    }

    public static final ParentJob getScope(CoroutineContext coroutineContext) {
        // Looks up the job held in the given context through CoroutineScopeImpl.
        return CoroutineScopeImpl.getScope(coroutineContext);
    }

    public static final boolean isContextActive(CoroutineContext coroutineContext) {
        // Reports the activity state of the context exactly as CoroutineScopeImpl computes it.
        return CoroutineScopeImpl.isContextActive(coroutineContext);
    }

    public static final void logScopeError(ParentJob parentJob, String str, Throwable cause) {
        CoroutineScopeImpl.logScopeError(parentJob, str, cause);
    }
}
