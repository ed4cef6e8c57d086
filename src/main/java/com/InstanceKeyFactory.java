/*
 * Builds a string key from a class, an optional qualifier and a scope qualifier. The class's full
 * name, the qualifier's value and the scope qualifier's string form are joined with colons.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public abstract class InstanceKeyFactory {
    public static final String buildKey(kotlin.reflect.KClass clazz, org.koin.core.qualifier.Qualifier qualifier, org.koin.core.qualifier.Qualifier scopeQualifier) {
        String value;
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(scopeQualifier, "scopeQualifier");
        // A null qualifier and a qualifier whose value is null are treated the same way: both give
        // an empty middle part.
        if (qualifier != null) {
            value = qualifier.getValue();
            if (value == null) {
                value = "";
            }
        } else {
            value = "";
        }
        // With a qualifier value of main the key is the full class name, then :main:, then the
        // scope qualifier's string form. With no qualifier the middle part is empty, which leaves
        // two colons side by side.
        return org.koin.ext.KClassExtKt.getFullName(clazz) + ":" + value + ":" + scopeQualifier;
    }
}
