package ru.belrolia.reader4.event;

/**
 * Event whose meaning depends on a status code set by the sender.
 */
public class BaseStateEvent extends BaseEvent {

	private int mStatusCode; /* This code can be used for indicating state for incoming event */

	public int getStatusCode() {
        return mStatusCode;
    }

    public void setStatusCode(int statusCode) {
        mStatusCode = statusCode;
    }
}
