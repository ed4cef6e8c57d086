/*
 * Square-image variant of the vertical card holder; after the inherited colouring, it turns the
 * title white whenever the card has a photo.
 */
package ru.belrolia.reader5.holder;

import android.view.View;

public final class HorCardHolder extends VerCardHolder {
	public HorCardHolder(final View itemView, int impressionFrom) {
		super(itemView, impressionFrom);
	}

	@Override
	public void updateColors(int pType) {
		super.updateColors(pType);

		if (getHasPhoto()) {
			getArticleTitle().setTextColor(getTextWhiteColor());
		}
	}

	@Override
	public double imageRatio() {
		return 1.0d;
	}
}
