package com;

public abstract class PackedSizeUtils {

    // Packs width into the high and height into the low 32 bits.
    public static final long packSize(int width, int height) {
        return IntDimensions.box(height & 0xffffffffL | (long) width << 32);
    }

    /**
     * Integer halves round down, e.g. width 7 and height 5 give (3, 2).
     */
    public static final long center(long size) {
        return IntPointFactory.point(IntDimensions.getWidth(size) / 2, IntDimensions.getHeight(size) / 2);
    }

    /**
     * Converts the integer size into the float packing.
     */
    public static final long toSize(long size) {
        return OffsetUtils.packSize(IntDimensions.getWidth(size), IntDimensions.getHeight(size));
    }
}
