/*
 * Recomputes the start and end taken from range j according to how it relates to range j2, then
 * packs the pair back into one long.
 */
package com;

public abstract class RangeMerger {
    public static final long merge(long j, long j2) {
        int start = PackedRangeUtils.getStart(j);
        int end = PackedRangeUtils.getEnd(j);
        if (!PackedRangeUtils.overlaps(j2, j)) {
            // With no overlap, j is shifted back by j2's length only when its end lies past j2's
            // start.
            if (end > PackedRangeUtils.getStart(j2)) {
                start -= PackedRangeUtils.getLength(j2);
                end -= PackedRangeUtils.getLength(j2);
            }
        } else {
            if (PackedRangeUtils.contains(j2, j)) {
                start = PackedRangeUtils.getStart(j2);
                end = start;
            } else if (PackedRangeUtils.contains(j, j2)) {
                end -= PackedRangeUtils.getLength(j2);
            } else if (!PackedRangeUtils.startsAtOrBefore(j2, start)) {
                end = PackedRangeUtils.getStart(j2);
            } else {
                start = PackedRangeUtils.getStart(j2);
                end -= PackedRangeUtils.getLength(j2);
            }
        }
        return PackedRangeBuilder.build(start, end);
    }
}
