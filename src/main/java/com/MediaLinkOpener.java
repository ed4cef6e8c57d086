/*
 * Opens a media item's source URL in the in-app web view screen by posting an activity-start event
 * to the main handler after 100 ms.
 */
package com;

import ru.belrolia.reader.activity.WebViewActivity;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;

public abstract class MediaLinkOpener {
    public static void openInWebView(Media link) {
        // The URL is passed as the INTENT_ARG_URL string extra.
        OpenActivityEvent intent = new OpenActivityEvent.ActivityIntentBuilder(WebViewActivity.class).addFlags(268435456).addFlags(67108864).putString("INTENT_ARG_URL", link.getSourceUrl()).build();
        ReaderApp.getInstance2().getMainHandler().postDelayed(intent, 100L);
    }
}
