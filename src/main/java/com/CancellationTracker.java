/*
 * Records a one-shot cancellation and delivers it to a listener and an optional platform
 * CancellationSignal. cancel() sets the flag under the object's lock, then runs the callbacks
 * outside it while running is true. setCancelListener waits on the same monitor until those
 * callbacks finish. A listener registered after cancellation is called straight away.
 */
package com;

import android.os.CancellationSignal;

public final class CancellationTracker {
    public boolean cancelled;
    public OnCancelListener cancelListener;
    public Object signal;
    public boolean running;

    public interface OnCancelListener {
        void onCancel();
    }

    public boolean isCancelled() {
        synchronized (this) {
            return this.cancelled;
        }
    }

    /**
     * Must be called while holding this object's monitor, because wait() requires it. It loops
     * until cancel() clears running and calls notifyAll.
     */
    public final void awaitNotRunning() {
        while (this.running) {
            try {
                this.wait();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Only the first call does anything; later calls return at once. The finally block clears
     * running and wakes waiters even when a callback throws.
     */
    public void cancel() {
        OnCancelListener listener;
        Object signal;
        synchronized (this) {
            if (this.cancelled) {
                return;
            }
            this.cancelled = true;
            this.running = true;
            listener = this.cancelListener;
            signal = this.signal;
        }
        try {
            if (listener != null) {
                listener.onCancel();
            }
            if (signal != null) {
                CancellationSignalHelper.cancelSignal(signal);
            }
        } finally {
            synchronized (this) {
                this.running = false;

                this.notifyAll();
            }
        }
    }

    /**
     * Installing the same listener again does nothing. A new non-null listener installed after
     * cancellation is invoked outside the lock.
     */
    public void setCancelListener(OnCancelListener listener) {
        synchronized (this) {
            awaitNotRunning();
            if (cancelListener == listener) {
                return;
            }
            cancelListener = listener;
            if (this.cancelled && listener != null) {
            } else {
                return;
            }
        }
        listener.onCancel();
    }

    public abstract static class CancellationSignalHelper {
        public static CancellationSignal createSignal() {
            return new CancellationSignal();
        }

        /**
         * The argument must be a CancellationSignal, otherwise the cast throws ClassCastException.
         */
        public static void cancelSignal(Object obj) {
            ((CancellationSignal) obj).cancel();
        }
    }
}
