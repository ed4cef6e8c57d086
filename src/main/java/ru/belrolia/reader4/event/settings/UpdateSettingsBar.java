/*
 * Immutable event carrying an int state and a title; the constructor takes the state first, then
 * the title, and both getters return them unchanged.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class UpdateSettingsBar extends BaseEvent {
    private final String mTitle;
    private final int mState;

    public UpdateSettingsBar(int state, String title) {
        this.mTitle = title;
        this.mState = state;
    }

    public int getState() {
        return mState;
    }

    public String getTitle() {
        return mTitle;
    }

}
