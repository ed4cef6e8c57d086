/*
 * Event carrying a boolean success flag; the field is package-private and not final.
 */
package ru.belrolia.reader4.event.settings;

import ru.belrolia.reader4.event.BaseEvent;

public class DoFeedbackSent extends BaseEvent {
    boolean isSuccess;

    public  DoFeedbackSent(boolean isSuccess){
        this.isSuccess = isSuccess;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
