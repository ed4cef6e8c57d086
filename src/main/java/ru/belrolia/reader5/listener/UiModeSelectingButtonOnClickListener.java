/*
 * Each click closes the selecting UI with pIsApplying true; a null listener makes clicks do
 * nothing.
 */
package ru.belrolia.reader5.listener;

import android.view.View;

public final class UiModeSelectingButtonOnClickListener implements View.OnClickListener {
	public static final int $stable = 8;
	private final ISelectingUiListener listener;

	public UiModeSelectingButtonOnClickListener(ISelectingUiListener iSelectingUiListener) {
		this.listener = iSelectingUiListener;
	}

	public void onClick(View v) {
		ISelectingUiListener iSelectingUiListener = this.listener;
		if (iSelectingUiListener != null) {
			iSelectingUiListener.onCloseSelecting(true);
		}
	}
}
