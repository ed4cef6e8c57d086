/*
 * A coroutine that is at once its own Job, the continuation that receives its body's result, and a
 * scope whose context carries itself. start hands the body to a CoroutineStart, with this object
 * as the completion. When the body finishes, resumeWith turns the result into a job state and,
 * unless children are still running, passes it to resumeInternal. Job completion then reaches
 * onCompletionInternal, which routes to onSuccess or onCancelled, the hooks that subclasses
 * override.
 */
package com;

import kotlinx.coroutines.ParentJob;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobSupport;

public abstract class CoroutineJobBase extends JobSupport implements Continuation, CoroutineScope {
    public final CoroutineContext context;

    public CoroutineJobBase(CoroutineContext parentContext, boolean initParentJob, boolean active) {
        super(active);
        // Linking to the parent's job first makes this coroutine its child, so cancelling the
        // parent reaches it. When initParentJob is false, no parent link is made here.
        if (initParentJob) {
            initParentJob((ParentJob) parentContext.get(ParentJob.Key));
        }
        // plus replaces the parent's Job element with this one, so code running in this context
        // sees this coroutine as its Job.
        this.context = parentContext.plus(this);
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    public final void resumeWith(Object result) {
        Object state = makeCompletingOnce$kotlinx_coroutines_core(kotlinx.coroutines.CompletionStateKt.toState(result, (kotlin.jvm.functions.Function1) null));
        // Children are still running, so completion is finished later by the job machinery and
        // nothing more happens here.
        if (state == kotlinx.coroutines.JobSupportKt.COMPLETING_WAITING_CHILDREN) {
            return;
        }
        resumeInternal(state);
    }

    public void onSuccess(Object value) {
    }

    public final void start(CoroutineStart start, Object receiver, Function2 block) {
        start.invoke(block, receiver, this);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return this.context;
    }

    @Override
    public String cancellationExceptionMessage() {
        return kotlinx.coroutines.DebugStringsKt.getClassSimpleName(this) + " was cancelled";
    }

    @Override
    public final void handleOnCompletionException$kotlinx_coroutines_core(Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(this.context, exception);
    }

    @Override
    public String nameString$kotlinx_coroutines_core() {
        String name = CoroutineContextKt.getCoroutineName(this.context);
        if (name == null) {
            return super.nameString$kotlinx_coroutines_core();
        }
        // For a coroutine named loader, the result is "loader": followed by the default name
        // string.
        StringBuilder sb = new StringBuilder();
        sb.append('\"');
        sb.append(name);
        sb.append("\":");
        sb.append(super.nameString$kotlinx_coroutines_core());
        return sb.toString();
    }

    @Override
    public final void onCompletionInternal(Object state) {
        if (!(state instanceof kotlinx.coroutines.CompletedExceptionally)) {
            onSuccess(state);
            return;
        }
        kotlinx.coroutines.CompletedExceptionally failure = (kotlinx.coroutines.CompletedExceptionally) state;
        onCancelled(failure.cause, failure.getHandled());
    }

    public void onCancelled(Throwable cause, boolean handled) {
    }

    public void resumeInternal(Object state) {
        afterCompletion(state);
    }
}
