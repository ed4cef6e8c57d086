/*
 * Main-thread handler that holds its u2bb controller only through a weak reference, so queued
 * messages do not keep the controller reachable. A message whose what is -1 calls invalidateSelf
 * on it; other messages iterate its ᵢ field. Once the controller has been collected, every message
 * is ignored.
 */
package com;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Iterator;

public class GifInvalidateHandler extends Handler {
    public final WeakReference<pl.droidsonroids.gif.u2bb> gifDrawableRef;

    public GifInvalidateHandler(pl.droidsonroids.gif.u2bb controller) {
        // Bound to the main looper, so handleMessage runs on the main thread whichever thread
        // sends the message.
        super(Looper.getMainLooper());
        gifDrawableRef = new WeakReference<>(controller);
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        pl.droidsonroids.gif.u2bb controller = this.gifDrawableRef.get();
        if (controller != null) {
            if (msg.what == -1) {
                controller.invalidateSelf();
                return;
            }
            Iterator it = controller.ᵢ.iterator();
            if (it.hasNext()) {
                ListenerChecks.check(it.next());
                throw null;
            }
        }
    }
}
