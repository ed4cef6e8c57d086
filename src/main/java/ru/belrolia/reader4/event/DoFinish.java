package ru.belrolia.reader4.event;

/**
 * Finish request whose status code is fixed when it is created.
 */
public class DoFinish extends BaseEvent {

	private final int mStatusCode; /* This code can be used for indicating state for incoming event */

	public DoFinish(final int pStatusCode) {
		mStatusCode = pStatusCode;
	}

	public int getStatusCode() {
        return mStatusCode;
    }
}
