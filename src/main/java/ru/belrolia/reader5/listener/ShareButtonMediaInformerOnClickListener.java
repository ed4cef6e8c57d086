/*
 * Holds a URL and title bound for a media item and starts a share intent with them on click;
 * clear() unbinds both.
 */
package ru.belrolia.reader5.listener;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader5.util.IntentHelper;

public final class ShareButtonMediaInformerOnClickListener implements View.OnClickListener {
	public static final int $stable = 8;
	private String title;
	private String url;

	public final void clear() {
		this.url = null;
		this.title = null;
	}

	public final void onBind(String pUrl, String pTitle) {
		Intrinsics.checkNotNullParameter(pUrl, "pUrl");
		Intrinsics.checkNotNullParameter(pTitle, "pTitle");
		this.url = pUrl;
		this.title = pTitle;
	}

	public void onClick(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		// Both url and title must be non-null, so a click before onBind or after clear() is
		// ignored.
		if (this.url != null) {
			String str = this.title;
			if (str != null) {
				IntentHelper intentHelper = IntentHelper.INSTANCE;
				Context context = v.getContext();
				Intrinsics.checkNotNullExpressionValue(context, "v.context");
				intentHelper.startShareIntentWithoutActivity(context, str, this.url);
			}
		}
	}
}
