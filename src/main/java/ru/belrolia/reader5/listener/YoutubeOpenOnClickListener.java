/*
 * Opens a YouTube video id in one of two in-app activities and passes the id as the YOUTUBE_ID
 * extra.
 */
package ru.belrolia.reader5.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ru.belrolia.reader.activity.YoutubeActivity;
import ru.belrolia.reader5.ui.activity.WebYoutubeActivity;

public final class YoutubeOpenOnClickListener implements View.OnClickListener {
	public static final int $stable = 8;
	private String id;

	@Override
	public void onClick(View view) {
		String str = this.id;
		// A null or empty id, set through setYoutubeVideoId, makes clicks do nothing, as does a
		// null view.
		if (str == null || str.length() == 0) {
			return;
		}
		if (view != null) {
			Context context = view.getContext();
			// Fall back to the web player when no app handles the youtube scheme
			Class activityClass = new Intent("android.intent.action.VIEW", Uri.parse("vnd.youtube:" + this.id)).resolveActivity(context.getPackageManager()) == null ? WebYoutubeActivity.class : YoutubeActivity.class;
			// The vnd.youtube: intent above is only resolved and never started. The started intent
			// targets the chosen in-app activity explicitly.
			Intent intent = new Intent(context, (Class<?>) activityClass);
			intent.putExtra("YOUTUBE_ID", this.id);
			context.startActivity(intent);
		}
	}

	public final void setYoutubeVideoId(String str) {
		this.id = str;
	}
}
