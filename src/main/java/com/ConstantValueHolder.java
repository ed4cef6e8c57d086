/*
 * TaskQueue implementation whose getValue always returns the int given at construction; release
 * does nothing.
 */
package com;

public final class ConstantValueHolder implements TaskQueue {
    public final int value;

    public ConstantValueHolder(int i) {
        this.value = i;
    }

    @Override
    public int getValue() {
        return this.value;
    }

    @Override
    public void release() {
    }
}
