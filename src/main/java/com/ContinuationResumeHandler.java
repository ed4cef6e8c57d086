/*
 * Completion handler that calls onCompleted on the ScheduledHandle it was built with, whether or
 * not a Throwable cause is given.
 */
package com;

public final class ContinuationResumeHandler extends CompletionHandler {
    public final ScheduledHandle continuation;

    public ContinuationResumeHandler(ScheduledHandle scheduledHandle) {
        this.continuation = scheduledHandle;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Throwable, so a non-null value of another type throws
        // ClassCastException; handle does not pass the cause on.
        handle((Throwable) obj);
        return UnitValue.INSTANCE;
    }

    @Override
    public void handle(Throwable cause) {
        this.continuation.onCompleted();
    }
}
