/*
 * Declares playback controls: listener registration with boolean results, play and pause, an
 * overall volume, and per-track volume and pitch keyed by a string.
 */
package com;

public interface PlaybackControl {
    boolean addListener(PlaybackListener l);

    boolean removeListener(PlaybackListener l);

    void play();

    void pause();

    void setVolume(float v);

    void setTrackVolume(String p, float v);

    void setTrackPitch(String p, float v);
}
