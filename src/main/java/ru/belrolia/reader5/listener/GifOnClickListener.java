/*
 * Each click toggles the holder's playing state; a null holder makes clicks do nothing.
 */
package ru.belrolia.reader5.listener;

import android.view.View;

import ru.belrolia.reader5.holder.article.ArticleGifItemHolder;

public class GifOnClickListener implements View.OnClickListener {
	private final ArticleGifItemHolder mHolder;

	public GifOnClickListener(final ArticleGifItemHolder pHolder) {
		mHolder = pHolder;
	}

	@Override
	public void onClick(final View v) {
		if (mHolder != null) {
			mHolder.changePlayingState();
		}
	}
}
