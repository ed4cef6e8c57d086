package com;

public abstract class PassThroughDelegate {
    /**
     * Returns the given value unchanged. holder and property are not used.
     */
    public static Object getValue(ValueHolder holder, PropertyDescriptor property, Object value) {
        return value;
    }
}
