/*
 * Describes a progress reading as a current value, a float range and a step count, and builds
 * equality, hashing and text from all three.
 */
package com

public class ProgressBarRangeInfo(val current: Float, val range: ClosedFloatingPointRange<Float>, val steps: Int = 0) {

    init {
        // Only NaN is rejected, so a current value outside the range is still accepted.
        require(!current.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressBarRangeInfo) {
            return false
        }
        return current == other.current && range == other.range && steps == other.steps
    }

    override fun hashCode(): Int {
        // Combines the three fields with multiplier 31, so equal objects by equals get equal
        // hashes.
        return ((current.hashCode() * 31) + range.hashCode()) * 31 + steps
    }

    override fun toString(): String {
        return "ProgressBarRangeInfo(current=" + current + ", range=" + range + ", steps=" + steps + ")"
    }

    companion object {
        // Zero progress over an empty range.
        val EMPTY: ProgressBarRangeInfo = ProgressBarRangeInfo(0.0f, 0.0f..0.0f)
    }
}
