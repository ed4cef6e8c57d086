/*
 * Builds a PropertyValuesHolder that drives the property along the path, with a null converter.
 */
package com;

import android.animation.PropertyValuesHolder;
import android.graphics.Path;
import android.util.Property;

public abstract class PathValuesHolderFactory {
    public static PropertyValuesHolder createPathValuesHolder(Property property, Path path) {
        return PropertyValuesHolder.ofObject(property, null, path);
    }
}
