/*
 * Immutable event carrying one result string, passed unchanged from the constructor to getResult.
 */
package ru.belrolia.reader4.event;

public class ChatGetNotificationStatesResult extends BaseEvent {

    private final String mResult;

    public ChatGetNotificationStatesResult(final String pResult) {
        mResult = pResult;
    }

    public String getResult() {
        return mResult;
    }
}
