/*
 * Event whose public callFinish flag is set at construction and stays writable.
 */
package ru.belrolia.reader4.event;

public class ExitEvent extends BaseEvent {
	public boolean callFinish;

	public ExitEvent(boolean pCallFinish) {
		callFinish = pCallFinish;
	}
}
