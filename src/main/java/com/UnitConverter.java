/*
 * Converts long values between pixels and dp, in either direction.
 */
package com;

public interface UnitConverter {
    long toPx(long value);

    long toDp(long value);
}
