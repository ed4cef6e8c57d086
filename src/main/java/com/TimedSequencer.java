/*
 * Steps through a fixed array of millisecond intervals. Each nextInterval call sets a deadline
 * that many milliseconds from now, and isPending reports whether that deadline is still ahead. The
 * constructor starts the first interval at once, and after the last entry every later call repeats
 * it.
 */
package com;

public class TimedSequencer {
    public final long[] intervals;
    public int index;

    public long nextDeadline;

    public long endTime;

    public TimedSequencer(long[] intervals) {
        // A null or empty array is rejected, so intervals[index] always has an element to read.
        if (intervals == null || intervals.length == 0) {
            throw new IllegalArgumentException();
        }

        this.intervals = intervals;

        nextInterval();
    }

    public long nextInterval() {
        long interval = 0L;

        if (intervals == null) {
            interval = endTime;
        } else {
            interval = intervals[index];
            // Example: with {100, 200}, the calls return 100, then 200, 200 and so on, because
            // index stops at the last slot.
            if (index < intervals.length - 1) {
                index++;
            }
        }
        nextDeadline = currentTimeMillis() + interval;
        return interval;
    }

    public final long currentTimeMillis() {
        // Uses the monotonic nanoTime clock in milliseconds, so deadlines ignore wall-clock
        // changes; these values only compare with each other.
        return System.nanoTime() / 1000000;
    }

    // True while the current deadline has not been reached yet.
    public boolean isPending() {
        long currentTime = currentTimeMillis();
        if(currentTime < nextDeadline) {
            return true;
        }else {
            return false;
        }
    }
}
