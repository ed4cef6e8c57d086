/*
 * Named float getter and setter pair for objects of type T, usable without the platform property
 * class. createFloatPropertyCompat adapts an android.util.FloatProperty by reusing its name and
 * forwarding both calls to it.
 */
package com;

import android.util.FloatProperty;

public abstract class FloatPropertyCompat<T> {
    final String mPropertyName;

    public FloatPropertyCompat(String name) {
        this.mPropertyName = name;
    }

    public abstract float getValue(T object);

    public abstract void setValue(T object, float value);

    public static <T> FloatPropertyCompat<T> createFloatPropertyCompat(final FloatProperty<T> property) {
        return new FloatPropertyCompat<T>(property.getName()) {
            @Override
            public float getValue(T object) {
                // The framework getter returns a boxed Float, which is unboxed here; a null value
                // would throw NullPointerException.
                return ((Float) property.get(object)).floatValue();
            }

            @Override
            public void setValue(T object, float value) {
                property.setValue(object, value);
            }
        };
    }
}
