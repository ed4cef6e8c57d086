/*
 * When the GIF view becomes invisible, shows the holder's preview and toggles playback if the
 * drawable is still playing. Becoming visible does nothing.
 */
package ru.belrolia.reader5.listener;

import com.VisibilityListener;

import pl.droidsonroids.gif.GifDrawable;

import ru.belrolia.reader5.holder.article.ArticleGifItemHolder;

public class GifViewVisibilityListener implements VisibilityListener {
	private final ArticleGifItemHolder mHolder;
	private final GifDrawable mGifDrawable;

	private static final String TAG = "GifViewVisibilityListener";

	public GifViewVisibilityListener(final ArticleGifItemHolder pHolder, final GifDrawable pDrawable) {
		mGifDrawable = pDrawable;
		mHolder = pHolder;
	}

	@Override
	public void onVisibleView() {
	}

	@Override
	public void onInvisibleView() {
		if (mHolder != null) {
			mHolder.showPreview();
		}

		// The toggle happens only while playing, so a paused GIF is not started again when it
		// leaves the screen.
		if ((mHolder != null) && (mGifDrawable != null) && mGifDrawable.isPlaying()) {
			mHolder.changePlayingState();
		}
	}
}
