/*
 * Resumes a wrapped continuation with its thread context elements installed on the current thread,
 * restoring the previous values afterwards. When the wrapped continuation's context has no
 * CoroutineDispatcher, the constructor captures the current thread context in a ThreadLocal.
 * resumeWithContext restores that saved context first and then clears it.
 */
package com;

import kotlin.Pair;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.ThreadContextKt;

public final class ThreadContextContinuation extends ScopedCoroutine {
    // Thread context saved when the coroutine started without a dispatcher, restored on resume.
    public ThreadLocal savedContext;

    public ThreadContextContinuation(CoroutineContext coroutineContext, ContinuationHandle continuation) {
        // Adds UndispatchedContextMarker only when the context lacks it, so it appears at most
        // once.
        super(coroutineContext.get(UndispatchedContextMarker.INSTANCE) == null ? coroutineContext.plus(UndispatchedContextMarker.INSTANCE) : coroutineContext, continuation);
        this.savedContext = new ThreadLocal();
        if (!(continuation.getContext().get(DispatchInterceptor.KEY) instanceof CoroutineDispatcher)) {
            // Updating and immediately restoring only reads the thread's current values, which are
            // then saved for the resume.
            Object oldValue = ThreadContextKt.updateThreadContext(coroutineContext, (Object) null);
            ThreadContextKt.restoreThreadContext(coroutineContext, oldValue);
            saveContext(coroutineContext, oldValue);
        }
    }

    /**
     * Reports whether this thread holds a saved context and clears it.
     */
    public final boolean consumeSavedContext() {
        if (this.savedContext.get() == null) {
            return false;
        }
        this.savedContext.set(null);
        return true;
    }

    public final void saveContext(CoroutineContext coroutineContext, Object obj) {
        this.savedContext.set(PairUtils.pairOf(coroutineContext, obj));
    }

    @Override
    public void resumeWithContext(Object obj) {
        Pair pair = (Pair) this.savedContext.get();
        if (pair != null) {
            ThreadContextKt.restoreThreadContext((CoroutineContext) pair.component1(), pair.component2());
            this.savedContext.set(null);
        }
        Object result = CompletionStates.recoverResult(obj, this.continuation);
        CoroutineContext context = this.continuation.getContext();
        Object oldValue = ThreadContextKt.updateThreadContext(context, (Object) null);
        // An undispatched completion is looked up only when the context actually has thread
        // elements.
        ThreadContextContinuation undispatched = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(this.continuation, context, oldValue) : null;
        try {
            this.continuation.resumeWith(result);
            UnitValue unit = UnitValue.INSTANCE;
        } finally {
            // Skips the restore only when an undispatched completion exists but has no saved
            // context; otherwise the previous values are put back, and the saved pair is cleared
            // as it is checked.
            if (undispatched == null || undispatched.consumeSavedContext()) {
                ThreadContextKt.restoreThreadContext(context, oldValue);
            }
        }
    }
}
