/*
 * Immutable event: the message is set once by the constructor and only read back, so every
 * receiver of the event sees the same text.
 */
package ru.belrolia.reader4.event.comments;

import ru.belrolia.reader4.event.BaseEvent;

/**
 * A VK sign-in that failed, with the message to show.
 */
public class PersonalOfficeVkError extends BaseEvent {
    private final String errorMessage;

    public PersonalOfficeVkError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
