/*
 * Immutable event that carries a message string for subscribers, read through getMessage.
 */
package ru.belrolia.reader4.event;

public class FavoriteOperationFinishedEvent extends BaseEvent {
	private final String mMessage;

	public FavoriteOperationFinishedEvent(final String pMessage) {
		mMessage = pMessage;
	}

	public String getMessage() {
		return mMessage;
	}
}
