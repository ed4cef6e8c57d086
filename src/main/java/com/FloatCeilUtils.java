package com;

public abstract class FloatCeilUtils {

    /**
     * Rounds up before conversion; 2.1 gives 3 and -2.9 gives -2.
     */
    public static final int ceilToInt(float $this$ceilToInt) {
        return SafeIntConverter.toInt((float) Math.ceil($this$ceilToInt));
    }
}
