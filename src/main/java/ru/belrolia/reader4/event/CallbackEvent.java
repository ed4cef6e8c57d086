/*
 * Callback event tagged with an id given at construction. An error code and description can be set
 * afterwards, and the public article fields are filled by the sender.
 */
package ru.belrolia.reader4.event;

public class CallbackEvent extends BaseEvent {

	private final long mEventId;
	/**
	 * Stays 0 until setErrorCode is called.
	 */
	private int mErrorCode;
	private String mErrorDescription;
	private final boolean isUseSnack;

	public String articleId;
	public String articleJson;
	public String articleUrl;
	public String issuer;

	public long getEventId() {
		return mEventId;
	}

	public int getErrorCode() {
		return mErrorCode;
	}

	public void setErrorCode(int pErrorCode) {
		this.mErrorCode = pErrorCode;
	}

	public String getErrorDescription() {
		return mErrorDescription;
	}

	public void setErrorDescription(String pErrorDescription) {
		this.mErrorDescription = pErrorDescription;
	}

	public boolean isUseSnack() {
		return isUseSnack;
	}

	public CallbackEvent(long pEventId) {
		this.mEventId = pEventId;
		// The one-argument constructor leaves the snack flag false; the two-argument one lets the
		// caller choose.
		isUseSnack = false;
	}

	public CallbackEvent(long pEventId, boolean pUseSnack) {
		this.isUseSnack = pUseSnack;
		this.mEventId = pEventId;
	}

}
