/*
 * On click, opens the stored URL in a custom tab, using the activity found from the clicked view's
 * context.
 */
package ru.belrolia.reader5.listener;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.ScreenHelper;

import ru.belrolia.reader5.util.customtabs.CustomTabUtilKt;

public final class ArticleExternalGeneralItemOnClickListener implements View.OnClickListener {
	public static final int $stable = 8;
	/**
	 * Set through setUrl before clicks and passed unchanged, possibly null, to openUrlInCustomTab.
	 */
	private String url;

	@Override
	public void onClick(View v) {
		Intrinsics.checkNotNullParameter(v, "v");
		Context context = v.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "v.context");
		AppCompatActivity activity = ScreenHelper.findActivity(context);
		// If the context doesn't resolve to an AppCompatActivity, the click does nothing.
		if (activity != null) {
			CustomTabUtilKt.openUrlInCustomTab(this.url, activity);
		}
	}

	public final void setUrl(String str) {
		this.url = str;
	}
}
