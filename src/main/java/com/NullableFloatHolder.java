/*
 * Mutable box for an optional Float, where null means no value and clearValue resets it to null.
 */
package com;

public final class NullableFloatHolder {
    public Float value;

    public final Float getValue() {
        return this.value;
    }

    public final void clearValue() {
        this.value = null;
    }

    public final void setValue(Float f) {
        this.value = f;
    }
}
