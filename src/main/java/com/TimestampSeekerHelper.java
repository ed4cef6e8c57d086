/*
 * Provides a static reset method that takes an ExoPlayer binary-search timestamp seeker and
 * changes no state.
 */
package com;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public abstract class TimestampSeekerHelper {
    public static void reset(BinarySearchSeeker.TimestampSeeker seeker) {
    }
}
