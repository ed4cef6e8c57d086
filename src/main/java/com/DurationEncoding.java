/*
 * Packs a duration into one long whose low bit marks the unit: the value is shifted left one
 * place, then 1 is added for milliseconds or 0 kept for nanoseconds, and the result goes through
 * DurationValues.of. The public methods delegate to the helpers below. The normalizing helpers
 * store nanoseconds while the value fits and fall back to clamped milliseconds otherwise.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import kotlin.time.DurationUnit;

public abstract class DurationEncoding {
    public static final long durationOfRawBits(long j, int i) {
        return DurationEncoding.durationOfRawBitsUnit(j, i);
    }

    public static final long durationOfMillis(long j) {
        return DurationEncoding.durationOfMillisRaw(j);
    }

    public static final long durationOfMillisSafe(long j) {
        return DurationEncoding.durationOfMillisNormalized(j);
    }

    public static final long durationOfNanos(long j) {
        return DurationEncoding.durationOfNanosRaw(j);
    }

    public static final long durationOfNanosNormalized(long j) {
        return DurationEncoding.durationOfNanosClamped(j);
    }

    public static final long convertMillisToNanos(long j) {
        return DurationEncoding.millisToNanos(j);
    }

    public static final long convertNanosToMillis(long j) {
        return DurationEncoding.nanosToMillis(j);
    }

    public static final long durationOfRawBitsUnit(long j, int i) {
        return DurationValues.of((j << 1) + i);
    }

    public static final long durationOfMillisRaw(long j) {
        return DurationValues.of((j << 1) + 1);
    }

    public static final long durationOfMillisNormalized(long j) {
        // Millis from -4611686018426 up to 4611686018426 fit as nanoseconds: 1500 becomes
        // 1_500_000_000 ns and is stored as 3_000_000_000. Outside that range the millis are
        // clamped to ±(2^62 - 1), so the left shift cannot overflow.
        return (-4611686018426L > j || j >= 4611686018427L) ? DurationEncoding.durationOfMillisRaw(RangesKt.coerceIn(j, -4611686018427387903L, 4611686018427387903L)) : DurationEncoding.durationOfNanosRaw(DurationEncoding.millisToNanos(j));
    }

    public static final long durationOfNanosRaw(long j) {
        return DurationValues.of(j << 1);
    }

    public static final long durationOfNanosClamped(long j) {
        // Nanos outside the bound are truncated to millis, so 5_000_000_000_000_000_000 ns is
        // stored as 5_000_000_000_000 ms with the low bit set.
        return (-4611686018426999999L > j || j >= 4611686018427000000L) ? DurationEncoding.durationOfMillisRaw(DurationEncoding.nanosToMillis(j)) : DurationEncoding.durationOfNanosRaw(j);
    }

    public static final long millisToNanos(long j) {
        return j * 1000000;
    }

    public static final long nanosToMillis(long j) {
        return j / 1000000;
    }

    public static final long durationOfUnit(long j, DurationUnit durationUnit) {
        Intrinsics.checkNotNullParameter(durationUnit, "unit");
        long j2 = DurationUnitConversion.convertOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, durationUnit);
        // j2 is the nanosecond bound expressed in the given unit. Values within ±j2 are converted
        // to nanoseconds; the rest are converted to milliseconds and clamped to ±(2^62 - 1) before
        // encoding.
        return (-j2 > j || j > j2) ? DurationEncoding.durationOfMillisRaw(RangesKt.coerceIn(DurationUnitConversion.convert(j, durationUnit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L)) : DurationEncoding.durationOfNanosRaw(DurationUnitConversion.convertOverflow(j, durationUnit, DurationUnit.NANOSECONDS));
    }
}
