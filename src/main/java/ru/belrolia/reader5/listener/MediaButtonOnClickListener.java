/*
 * Opens a tapped article-body media item according to its fields. Items flagged isUseHires, and
 * types other than 50, 20, 30 and 35, go to ContextActivityHelper.openMedia. Type 50 goes to
 * PhotoOpener and type 20 to VideoUrlOpener on a new thread. Types 30 and 35 go to
 * playArticleMedia with the article URL. onBind must supply the parent view, the media and the
 * full body list before a click does anything.
 */
package ru.belrolia.reader5.listener;

import android.text.TextUtils;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import com.ContextActivityHelper;
import com.VideoUrlOpener;
import com.PhotoOpener;

import java.util.ArrayList;

import ru.belrolia.radioSp21.audio.SoundExoPlayerUtilKt;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.sp21.ui.activity.PlayerActivity;

public final class MediaButtonOnClickListener implements View.OnClickListener {
	public static final int $stable = 8;
	/**
	 * Given to playArticleMedia for types 30 and 35.
	 */
	private final String articleUrl;
	private ArrayList<IBodyItem> mFullData;
	private Media mMediaData;
	private View mParentView;

	public MediaButtonOnClickListener(String articleUrl) {
		this.articleUrl = articleUrl;
	}

	/**
	 * An empty source URL does nothing. Otherwise VideoUrlOpener runs on a new thread rather than
	 * on the click's thread.
	 */
	private final void playVideo(Media pMedia) {
		String sourceUrl = pMedia.getSourceUrl();
		Intrinsics.checkNotNullExpressionValue(sourceUrl, "pMedia.sourceUrl");
		if (TextUtils.isEmpty(sourceUrl)) {
			return;
		}
		new Thread(new VideoUrlOpener(sourceUrl)).start();
	}

	/**
	 * Each call replaces all three fields. The view and list must be non-null, while a null media
	 * disables clicks.
	 */
	public final void onBind(View pParentView, Media pMedia, ArrayList<IBodyItem> pFullData) {
		Intrinsics.checkNotNullParameter(pParentView, "pParentView");
		Intrinsics.checkNotNullParameter(pFullData, "pFullData");
		this.mMediaData = pMedia;
		this.mFullData = pFullData;
		this.mParentView = pParentView;
	}

	@Override
	public void onClick(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		// If any of the three bound fields is null, the click is a no-op.
		if (this.mMediaData != null && this.mParentView != null && this.mFullData != null) {
			Intrinsics.checkNotNull(this.mMediaData);
			// isUseHires is checked before the type, so a flagged item of any type goes to
			// openMedia.
			if (this.mMediaData.isUseHires()) {
				View view = this.mParentView;
				Intrinsics.checkNotNull(view);
				Media media = this.mMediaData;
				Intrinsics.checkNotNull(media);
				ArrayList<IBodyItem> arrayList = this.mFullData;
				Intrinsics.checkNotNull(arrayList);
				ContextActivityHelper.openMedia(view, media, arrayList);
				return;
			}
			Media media2 = this.mMediaData;
			Intrinsics.checkNotNull(media2);
			// i2 starts at 1 and is cleared only when the body list is non-empty. E.g. an empty
			// list leaves 1, and types 30 and 35 return without playing.
			int i2 = 1;
			if (media2.getType() == 50) {
				Media media3 = this.mMediaData;
				Intrinsics.checkNotNull(media3);
				PhotoOpener.openPhoto(media3);
				return;
			}
			Media media4 = this.mMediaData;
			Intrinsics.checkNotNull(media4);
			if (media4.getType() == 20) {
				Media media5 = this.mMediaData;
				Intrinsics.checkNotNull(media5);
				playVideo(media5);
				return;
			}
			Media media6 = this.mMediaData;
			Intrinsics.checkNotNull(media6);
			// Only types 30 and 35 skip this block and reach the player code; every other
			// remaining type goes to openMedia.
			if (media6.getType() != 30) {
				Media media7 = this.mMediaData;
				Intrinsics.checkNotNull(media7);
				if (media7.getType() != 35) {
					View view2 = this.mParentView;
					Intrinsics.checkNotNull(view2);
					Media media8 = this.mMediaData;
					Intrinsics.checkNotNull(media8);
					ArrayList<IBodyItem> arrayList2 = this.mFullData;
					Intrinsics.checkNotNull(arrayList2);
					ContextActivityHelper.openMedia(view2, media8, arrayList2);
					return;
				}
			}
			ArrayList<IBodyItem> arrayList3 = this.mFullData;
			if (arrayList3 != null && !arrayList3.isEmpty()) {
				i2 = 0;
			}
			if (i2 != 0) {
				return;
			}
			Media media9 = this.mMediaData;
			if (media9 != null) {
				// Plays with the clicked view's context and PlayerActivity as the activity class;
				// the false flag is passed unchanged.
				SoundExoPlayerUtilKt.playArticleMedia(false, media9, this.articleUrl, v.getContext(), PlayerActivity.class);
			}
		}
	}
}
