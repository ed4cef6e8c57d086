/*
 * Event carrying one message string for subscribers.
 */
package ru.belrolia.reader4.event;

public class SubscriptionToast extends BaseEvent {
	private final String mString;

	public SubscriptionToast(String pString) {
		mString = pString;
	}

	public String getMessage() {
		return mString;
	}

	/**
	 * Builds the event and posts it at once through BaseEvent.post, with no delay.
	 */
	public static void send(String pString) {
		new SubscriptionToast(pString).post();
	}

}
