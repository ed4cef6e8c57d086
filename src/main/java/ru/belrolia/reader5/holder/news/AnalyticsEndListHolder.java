/*
 * Sends a "FeedReachTheEnd" analytics event under the "Feed" category when the end-of-list row is
 * bound, but only while the shared flag on AnalyticsEndListItemNewsList allows it.
 */
package ru.belrolia.reader5.holder.news;

import android.view.View;

import androidx.annotation.NonNull;

import com.AnalyticsEvent;
import com.AnalyticsTracker;
import com.BaseViewHolder;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader5.data.AnalyticsEndListItemNewsList;

public final class AnalyticsEndListHolder extends BaseViewHolder {

    public AnalyticsEndListHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * The flag is cleared before tracking, so binding the row again sends nothing until other code
     * sets the flag back to true.
     */
    public void onBind() {
        if (AnalyticsEndListItemNewsList.Companion.isNeedEvent()) {
            AnalyticsEndListItemNewsList.Companion.setNeedEvent(false);
            AnalyticsEvent.Builder bld = new AnalyticsEvent.Builder().putExtraParam("FeedMainAction", "FeedReachTheEnd");
            AnalyticsTracker
                    .Companion
                    .getInstance()
                    .track(
                            ReaderApp.getInstance(),
                            "Feed",
                            bld.build()
                    );
        }
    }

}
