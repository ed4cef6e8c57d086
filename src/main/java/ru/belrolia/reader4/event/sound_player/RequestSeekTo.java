/*
 * Event asking the sound player to seek to a long position for a given path; both fields are
 * mutable, so a handler or sender can retarget the same instance after construction.
 */
package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

public final class RequestSeekTo extends BaseEvent {

    private String path;
    private long seekTo;

    public RequestSeekTo(String path, long seekTo) {
        super();
        this.path = path;
        this.seekTo = seekTo;
    }

    public String getPath() {
        return path;
    }

    public long getSeekTo() {
        return seekTo;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSeekTo(long seekTo) {
        this.seekTo = seekTo;
    }
}
