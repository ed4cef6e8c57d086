package com;

public abstract class OffsetUtils {

    // Packs both floats' bits into one long, width in the high half.
    public static final long packSize(float width, float height) {
        long widthBits = Float.floatToIntBits(width);
        return FloatDimensions.box(Float.floatToIntBits(height) & 0xffffffffL | widthBits << 32);
    }

    /**
     * Center point of a size, e.g. width 10 and height 4 give (5, 2).
     */
    public static final long center(long size) {
        return PointFactory.point(FloatDimensions.getWidth(size) / 2.0F, FloatDimensions.getHeight(size) / 2.0F);
    }

    /**
     * Rectangle at the origin with the given size.
     */
    public static final Rect2 toRect(long size) {
        return RectFactory.fromSize(OffsetUtils2.companion.getOrigin(), size);
    }
}
