package com;

import com.google.android.exoplayer2.source.chunk.Chunk;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;

import java.util.List;

// Default implementations of the optional ExoTrackSelection callbacks.
public abstract class TrackSelectionDefaults {
    public static void onEnabled(ExoTrackSelection selection) {}

    public static void onPlayWhenReadyChanged(ExoTrackSelection selection, boolean z) {}

    public static void onDisabled(ExoTrackSelection selection) {}

    /**
     * Always returns false, so chunk loads are never cancelled here, whatever the position or
     * queued chunks.
     */
    public static boolean shouldCancelChunkLoad(ExoTrackSelection selection, long j, Chunk chunk, List list) {
        return false;
    }
}
