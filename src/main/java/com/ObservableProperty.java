/*
 * Serves as a base for Kotlin delegated properties. It stores one value, lets subclasses veto
 * writes through beforeChange and react to them through afterChange, which receives the old and
 * new values.
 */
package com;

import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;

public abstract class ObservableProperty implements ReadWriteProperty {
    private Object value;

    public abstract void afterChange(KProperty property, Object obj, Object obj2);

    public ObservableProperty(Object obj) {
        this.value = obj;
    }

    /**
     * The default accepts every change; an override can return false to reject a write.
     */
    public boolean beforeChange(KProperty kProperty, Object obj, Object obj2) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        return true;
    }

    @Override
    public Object getValue(Object obj, KProperty kProperty) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        return this.value;
    }

    @Override
    public void setValue(Object obj, KProperty kProperty, Object obj2) {
        Intrinsics.checkNotNullParameter(kProperty, "property");
        // The old value is captured before assignment so that afterChange sees both values. A
        // rejected write leaves the stored value untouched and skips afterChange.
        Object obj3 = this.value;
        if (beforeChange(kProperty, obj3, obj2)) {
            this.value = obj2;
            afterChange(kProperty, obj3, obj2);
        }
    }
}
