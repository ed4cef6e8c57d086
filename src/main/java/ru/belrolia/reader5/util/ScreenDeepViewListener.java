/*
 * Logs an analytics screen-view event at most once for each pair of this listener's id and a
 * screen name, using the shared EventDeduplicator to remember which pairs were sent. onEvent does
 * nothing when either string is null or empty.
 */
package ru.belrolia.reader5.util;

import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;
import com.ScreenViewEvent;
import com.AnalyticsTracker;
import com.EventDeduplicator;

import ru.belrolia.reader4.ReaderApp;

public final class ScreenDeepViewListener {

    public static final int $stable = 0;

    private final String id;

    public ScreenDeepViewListener(String pId) {
        id = pId;
    }

    public final String getId() {
        return id;
    }

    public final void onEvent(String pScreenName) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(pScreenName)) {
            String screenName = pScreenName;
            // The key joins id and screen name. It is added only after logEvent returns, so if
            // logEvent throws, the pair stays unrecorded and a later call tries again.
            String key = id + screenName;
            EventDeduplicator eventDeduplicator = EventDeduplicator.INSTANCE;

            if (!eventDeduplicator.contains(key)) {
                ScreenViewEvent.Builder builder = new ScreenViewEvent.Builder();
                Intrinsics.checkNotNull(screenName);
                // The screen name travels as the event's extra parameter, and the event is logged
                // under the ArticleScreen name.
                ScreenViewEvent.Builder bld = builder.putExtraParam("ArticleScreenDeepView", screenName);
                AnalyticsTracker instance = AnalyticsTracker.Companion.getInstance();
                ReaderApp context = ReaderApp.getInstance2();
                Intrinsics.checkNotNullExpressionValue(context, "getInstance()");
                ScreenViewEvent event = bld.build();
                Intrinsics.checkNotNullExpressionValue(event, "bld.build()");
                instance.logEvent(context, "ArticleScreen", event);
                eventDeduplicator.add(key);
            }
        }
    }

}
