/*
 * Helpers that feed sample bytes to an ExoPlayer TrackOutput, either from a ParsableByteArray or
 * by reading from a DataReader, passing 0 as the last argument of each sampleData call.
 */
package com;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

public abstract class SampleDataWriter {
    public static void writeSampleData(TrackOutput output, ParsableByteArray data, int length) {
        output.sampleData(data, length, 0);
    }

    public static int readSampleData(TrackOutput output, DataReader reader, int length, boolean allowEndOfInput) {
        try {
            return output.sampleData(reader, length, allowEndOfInput, 0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
