/*
 * Event whose only state is the path passed to its constructor, fixed for the event's lifetime.
 */
package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Asks the running SoundExoPlayerService to post its ServiceStatusAnswer.
 */
public final class RequestServiceStatus extends BaseEvent {

    private final String path;

    public RequestServiceStatus(String path) {
        this.path = path;
    }
}
