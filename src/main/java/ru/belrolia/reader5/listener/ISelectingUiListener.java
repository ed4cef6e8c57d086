/*
 * Callback for closing a selecting UI, with a flag passed as pIsApplying.
 */
package ru.belrolia.reader5.listener;

public interface ISelectingUiListener {
	void onCloseSelecting(boolean pIsApplying);
}
