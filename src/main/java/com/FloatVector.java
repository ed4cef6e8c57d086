/*
 * Holds a fixed-length vector of boxed floats that all start at zero. It offers component access,
 * a dot product and the Euclidean length built on that dot product.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class FloatVector {
    public final int size;
    public final Float[] values;

    public FloatVector(int size) {
        this.size = size;
        Float[] components = new Float[size];
        for (int index = 0; index < size; index++) {
            components[index] = Float.valueOf(0.0f);
        }
        this.values = components;
    }

    public final float getComponent(int index) {
        return this.values[index].floatValue();
    }

    public final float getLength() {
        // Length is the square root of the vector dotted with itself: for (3, 4), 9 + 16 = 25,
        // which gives 5.
        return (float) Math.sqrt(dot(this));
    }

    public final void setComponent(int index, float value) {
        this.values[index] = Float.valueOf(value);
    }

    public final float dot(FloatVector other) {
        Intrinsics.checkNotNullParameter(other, "a");
        // Iterates up to this vector's size, so other must have at least as many components or
        // indexing fails.
        int count = this.size;
        float sum = 0.0f;
        for (int index = 0; index < count; index++) {
            sum += getComponent(index) * other.getComponent(index);
        }
        return sum;
    }
}
