/*
 * Returns the passed value unchanged, ignoring the holder and property arguments.
 */
package com;

import kotlin.reflect.KProperty;

public abstract class PassThroughDelegate {
    public static Object getValue(ValueHolder holder, KProperty property, Object value) {
        return value;
    }
}
