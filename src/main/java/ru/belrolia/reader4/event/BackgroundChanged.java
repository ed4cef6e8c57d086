/*
 * Event carrying one immutable flag, set in the constructor and read through isInBackground.
 */
package ru.belrolia.reader4.event;

public class BackgroundChanged extends BaseEvent {
	private final boolean isInBackground;

	public BackgroundChanged(final boolean pIsInBackground) {
		isInBackground = pIsInBackground;
	}

	public boolean isInBackground() {
		return isInBackground;
	}
}
