/*
 * Immutable event carrying a single float playback speed, fixed at construction and read back
 * through its getter.
 */
package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

public final class ChangePlaybackSpeed extends BaseEvent {

    private final float playbackSpeed;

    public ChangePlaybackSpeed(float speed) {
        this.playbackSpeed = speed;
    }

    public float getPlaybackSpeed() {
        return playbackSpeed;
    }

}
