/*
 * Mutable event describing the sound player's current status: title, duration, position, an int
 * state and the current and previous paths. Fields are filled through setters, and clearValues
 * returns the object to its freshly constructed state.
 */
package ru.belrolia.reader4.event.sound_player;

import ru.belrolia.reader4.event.BaseEvent;

public final class ServiceStatusAnswer extends BaseEvent {

    private String currentTitle;
    /**
     * Duration and position start at the same long constant rather than zero, and clearValues
     * restores exactly this value.
     */
    private long duration = -9223372036854775807L;
    private long position = -9223372036854775807L;
    private int state;
    private String path;
    private String prevPath;

    /**
     * Resets every field to its initial value: both longs back to the shared constant, state to 0
     * and all three strings to null.
     */
    public void clearValues() {
        this.currentTitle = null;
        this.duration = -9223372036854775807L;
        this.position = -9223372036854775807L;
        this.state = 0;
        this.path = null;
        this.prevPath = null;
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public long getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public long getPosition() {
        return position;
    }

    public String getPrevPath() {
        return prevPath;
    }

    public int getState() {
        return state;
    }

    public void setCurrentTitle(String currentTitle) {
        this.currentTitle = currentTitle;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setPrevPath(String prevPath) {
        this.prevPath = prevPath;
    }

    public void setState(int state) {
        this.state = state;
    }

}
