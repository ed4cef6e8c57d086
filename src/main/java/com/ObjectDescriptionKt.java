/*
 * Extension helpers on any non-null object. One wraps the object's runtime KClass in an
 * ObjectDescriptor. The other builds a label from KClassNames.simpleNameOf, "@" and hashCode
 * written in decimal rather than hex.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class ObjectDescriptionKt {
    public static final ObjectDescriptor objectKClass(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        return new ObjectDescriptor(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(obj.getClass()));
    }

    public static final String describeObject(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "<this>");
        return KClassNames.simpleNameOf(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(obj.getClass())) + "@" + obj.hashCode();
    }
}
