/*
 * Returns the KClass simple name, which Kotlin reports as null for anonymous classes.
 */
package com;

import kotlin.reflect.KClass;

/**
 * Name helper for KClass, used by ObjectDescriptionKt.describeObject.
 */
public abstract class KClassNames {
    public static String simpleNameOf(KClass kClass) {
        return kClass.getSimpleName();
    }
}
