/*
 * Event holding three strings (subtype, message and count), set in the constructor and read
 * through getters.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

public class IncomingChatUserNotificationResult extends BaseEvent {
    /**
     * Kept as a String; parse it before any numeric use.
     */
    String mCount;
    String mMessage;
    String mSubtype;

    public IncomingChatUserNotificationResult(String subtype, String message, String count) {
        mSubtype = subtype;
        mMessage = message;
        mCount = count;
    }

    public String getCount() {
        return mCount;
    }

    public String getMessage() {
        return mMessage;
    }

    public String getSubtype() {
        return mSubtype;
    }
}
