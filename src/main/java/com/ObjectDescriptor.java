/*
 * Holds one KClass, set once in the constructor and read through the public field.
 */
package com;

import kotlin.reflect.KClass;

/**
 * Wraps the KClass of an object, as built by ObjectDescriptionKt.objectKClass.
 */
public final class ObjectDescriptor {
    public final KClass kClass;

    public ObjectDescriptor(KClass kClass) {
        this.kClass = kClass;
    }
}
