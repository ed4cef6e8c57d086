package com;

/**
 * Policy whose comparison always returns false, so any two values count as different.
 */
public final class NeverEqualPolicy implements tu3 {
    public static final NeverEqualPolicy INSTANCE = new NeverEqualPolicy();

    @Override
    public boolean ʼ(Object a, Object b) {
        return false;
    }

    @Override
    public String toString() {
        return "NeverEqualPolicy";
    }

    @Override
    public Object ʻ(Object previous, Object current, Object applied) {
        return su3.ʻ(this, previous, current, applied);
    }
}
