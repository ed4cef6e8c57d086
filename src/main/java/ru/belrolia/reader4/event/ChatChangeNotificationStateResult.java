/*
 * Immutable result event with two boxed Boolean values, success and state. Either may be null, so
 * unboxing them without a check can throw.
 */
package ru.belrolia.reader4.event;

public class ChatChangeNotificationStateResult extends BaseEvent {

    private final Boolean mSuccessful;
    private final Boolean mState;

    public ChatChangeNotificationStateResult(final Boolean pSuccessful,
                                             final Boolean pState) {
        mSuccessful = pSuccessful;
        mState = pState;
    }

    public Boolean getState() {
        return mState;
    }

    public Boolean getSuccessful() {
        return mSuccessful;
    }
}
