/*
 * Cancellation handler that cancels its held ScheduledHandle when cancellation is signalled.
 */
package com;

public final class DisposeOnCancelHandler extends CancellationHandler {
    public final ScheduledHandle handle;

    public DisposeOnCancelHandler(ScheduledHandle handle) {
        this.handle = handle;
    }

    @Override
    public Object invoke(Object o) {
        // The cause is cast but ignored; the handle is cancelled whatever the cause, and the Unit
        // singleton is returned.
        onCancellation((Throwable) o);
        return UnitValue.INSTANCE;
    }

    @Override
    public void onCancellation(Throwable cause) {
        this.handle.cancel();
    }

    @Override
    public String toString() {
        return "DisposeOnCancel[" + this.handle + ']';
    }
}
