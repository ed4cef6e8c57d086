/*
 * Runs one animation step for a u2bb drawable. It reads the next delay through the drawable's ᵔ,
 * stores the resulting deadline in ٴ, and re-queues itself on the drawable's י when allowed. It
 * also posts messages to the drawable's ﾞﾞ handler; all the state it reads and writes lives on
 * that shared drawable.
 */
package pl.droidsonroids.gif;

import android.os.SystemClock;

import com.DrawableTask;

import java.util.concurrent.TimeUnit;

public class u2bf extends DrawableTask {
    public u2bf(u2bb drawable) {
        super(drawable);
    }

    @Override
    public void tick() {
        // a negative delay stops the animation, otherwise the next run is scheduled
        long delay = this.drawable.ᵔ.ᵢ(this.drawable.ᵎ);
        if (delay >= 0) {
            // The deadline is in absolute uptime. For example, uptimeMillis 5000 plus a delay of
            // 80 gives 5080, and the message below is sent for that same time.
            this.drawable.ٴ = SystemClock.uptimeMillis() + delay;
            // Re-queuing needs all three conditions: visible, ـ set and ﾞ clear. Otherwise the
            // deadline is stored but no further run is queued.
            if (this.drawable.isVisible() && this.drawable.ـ && !this.drawable.ﾞ) {
                this.drawable.י.remove(this);
                this.drawable.ʻʻ = this.drawable.י.schedule(this, delay, TimeUnit.MILLISECONDS);
            }
            if (!this.drawable.ᵢ.isEmpty() && this.drawable.ʼ() == this.drawable.ᵔ.ˏ() - 1) {
                this.drawable.ﾞﾞ.sendEmptyMessageAtTime(this.drawable.ʽ(), this.drawable.ٴ);
            }
        } else {
            // Long.MIN_VALUE marks that no deadline is pending, and clearing ـ stops later ticks
            // from re-queuing.
            this.drawable.ٴ = Long.MIN_VALUE;
            this.drawable.ـ = false;
        }
        // This runs on both branches. hasMessages keeps this path from adding a second -1 message,
        // and time 0 is already past, so the message is due at once.
        if (this.drawable.isVisible() && !this.drawable.ﾞﾞ.hasMessages(-1)) {
            this.drawable.ﾞﾞ.sendEmptyMessageAtTime(-1, 0);
        }
    }
}
