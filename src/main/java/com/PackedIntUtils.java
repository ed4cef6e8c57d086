/*
 * Places an int in the high 32 bits of a long for LongUtils.packLong, and reads those bits back as
 * an int.
 */
package com;

public abstract class PackedIntUtils {

    public static final long packHigh(int $this$packHigh) {
        return LongUtils.packLong(
            (((long) $this$packHigh) << 32) | (0xFFFFFFFFL & (long) 0));
    }

    public static final int getHigh(long $this$high) {
        long value = $this$high >> 32;
        return (int) value;
    }
}
