package com;

public abstract class PackedFloats {
    public static final long packFloats(float f, float f2) {
        long firstBits = Float.floatToIntBits(f);
        // first value in the high 32 bits, second value in the low 32 bits
        return PackedFloatCodec.pack(Float.floatToIntBits(f2) & 0xffffffffL | firstBits << 32);
    }

    /**
     * Scales the width by the first packed factor and the height by the second, e.g. 10x20 with
     * (2, 0.5) gives 20x10.
     */
    public static final long multiplyPacked(long packedSize, long packedFactor) {
        return OffsetPacking.packOffset(PackedSizeFactory.getWidth(packedSize) * PackedFloatCodec.getFirst(packedFactor), PackedSizeFactory.getHeight(packedSize) * PackedFloatCodec.getSecond(packedFactor));
    }
}
