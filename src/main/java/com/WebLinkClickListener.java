package com;

import android.content.Intent;
import android.view.View;

import ru.belrolia.reader.activity.WebViewActivity;
import ru.belrolia.reader4.ReaderApp;

/**
 * Opens its stored URL in WebViewActivity on tap, posting the start request to the main handler
 * with a 100 ms delay; while the URL is null, taps do nothing.
 */
public class WebLinkClickListener implements View.OnClickListener {
    public String url = null;

    @Override
    public void onClick(View view) {
        if (url == null) {
            return;
        }

        OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(WebViewActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("INTENT_ARG_URL", url)
                .build();
        ReaderApp.getInstance2().getMainHandler().postDelayed(intent, 100L);
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
