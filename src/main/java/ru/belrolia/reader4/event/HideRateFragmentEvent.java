/*
 * Event whose constructor flag is read back through isShowFeedBackFragment by subscribers.
 */
package ru.belrolia.reader4.event;

public class HideRateFragmentEvent extends BaseEvent {
	private boolean showFeedBackFragment = false;

	public HideRateFragmentEvent(boolean pFeedBackFragmentRole) {
		showFeedBackFragment = pFeedBackFragmentRole;
	}

	public boolean isShowFeedBackFragment() {
		return showFeedBackFragment;
	}
}
