/*
 * Holds one mutable Object value; the constructor sets it through setValue, a later setValue call
 * replaces it, and null is accepted.
 */
package com;

public final class ValueHolder2 {
    public Object value;

    public ValueHolder2(Object obj) {
        super();
        this.setValue(obj);
    }

    public final Object getValue() {
        return this.value;
    }

    public final void setValue(Object obj) {
        this.value = obj;
    }
}
