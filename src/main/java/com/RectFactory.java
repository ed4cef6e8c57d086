/*
 * Unpacks x and y from offset and width and height from size, then builds a DensityScope from x,
 * y, x + width and y + height.
 */
package com;

public abstract class RectFactory {

    public static final DensityScope createRect(long offset, long size) {
        return new DensityScope(PackedOffset.getX(offset), PackedOffset.getY(offset), PackedOffset.getX(offset) + PackedSize.getWidth(size), PackedOffset.getY(offset) + PackedSize.getHeight(size));
    }
}
