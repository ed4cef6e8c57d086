/*
 * Packs two floats into one long, with the first float in the high 32 bits and the second in the
 * low bits. It also works on such packed pairs: per-component linear interpolation, a finiteness
 * check, and comparison against the UNSPECIFIED sentinel.
 */
package com;

public abstract class InlineColorUtils {
    public static final long packFloats(float f, float f2) {
        // The mask keeps only the low 32 bits of the second float. Without it, a negative bit
        // pattern such as -1.0f (0xBF800000) would sign-extend and overwrite the high half.
        return InlineClassHelper.createPacked((Float.floatToIntBits(f2) & 4294967295L) | ((long) Float.floatToIntBits(f) << 32));
    }

    public static final long lerpPacked(long c1, long c2, float t) {
        return packFloats(MathHelper.lerp(InlineClassHelper.getFirstFloat(c1), InlineClassHelper.getFirstFloat(c2), t), MathHelper.lerp(InlineClassHelper.getSecondFloat(c1), InlineClassHelper.getSecondFloat(c2), t));
    }

    /**
     * Returns true only when neither half is NaN or infinite.
     */
    public static final boolean isFinite(long j) {
        float firstFloat = InlineClassHelper.getFirstFloat(j);
        if (!Float.isInfinite(firstFloat) && !Float.isNaN(firstFloat)) {
            float secondFloat = InlineClassHelper.getSecondFloat(j);
            if (!Float.isInfinite(secondFloat) && !Float.isNaN(secondFloat)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isSpecified(long j) {
        return j != InlineClassHelper.UNSPECIFIED.getPacked();
    }
}
