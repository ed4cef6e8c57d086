/*
 * Carries a read's outcome as two values fixed by the constructor; the class has no setters.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * Outcome of reading the chat messages after the last one shown, as the signed-in user. errorCode
 * is the HTTP status, null when no answer came.
 */
public class ChatMessagesReadResult extends BaseEvent {
    /**
     * Boxed, since it must be able to hold null.
     */
    Integer errorCode;
    boolean isSuccessful;

    public ChatMessagesReadResult(boolean isSuccessful, Integer errorCode) {
        this.isSuccessful = isSuccessful;
        this.errorCode = errorCode;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
