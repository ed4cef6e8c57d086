/*
 * Static helper that forwards one timing sample, with its range, unit and bucket count, unchanged
 * to HistogramBridge.recordTimeHistogram.
 */
package com;

import com.yandex.div.histogram.HistogramBridge;

import java.util.concurrent.TimeUnit;

public abstract class HistogramRecorder {
    public static void recordTime(HistogramBridge bridge, String name, long duration, long min, long max, TimeUnit unit, int bucketCount) {
        bridge.recordTimeHistogram(name, duration, min, max, unit, bucketCount);
    }
}
