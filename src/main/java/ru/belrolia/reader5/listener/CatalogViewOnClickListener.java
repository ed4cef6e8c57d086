/*
 * Handles a tap on a catalog item. It reads the feed id stored on the view under
 * catalog_item_tag_feed_id and sets the activity title from the matching feed. It then sends one
 * analytics event and replaces the main container with a ListOfArticlesFragment for that feed. The
 * radio feed is reported as a RadioFeed event, and every other id as a Catalog event with a Rubric
 * parameter.
 */
package ru.belrolia.reader5.listener;

import africa.sputniknews.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import com.FeedRepository;
import com.AnalyticsEvent;
import com.AnalyticsTracker;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader5.ui.fragment.ListOfArticlesFragment;

public final class CatalogViewOnClickListener implements View.OnClickListener {
    public static final int $stable = 8;
    /**
     * This id sends the RadioFeed event with Area set to Press instead of the Catalog event.
     */
    private String radioFeedId = "radio";

    @Override
    public void onClick(View view) {
        Context context = view != null ? view.getContext() : null;
        Object tag = view != null ? view.getTag(R.id.catalog_item_tag_feed_id) : null;
        // A null view, a missing tag or a non-String tag ends the click with no effect.
        if (!(tag instanceof String)) {
            return;
        }
        String feedId = (String) tag;
        // The title, analytics and navigation all need an AppCompatActivity context, so any other
        // context makes the tap a no-op after the tag check.
        if (context instanceof AppCompatActivity) {
            AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
            Feed feed = FeedRepository.findFeedById(feedId);
            if (feed != null) {
                ((AppCompatActivity) context).setTitle(feed.getTitle());
            }
            if (Intrinsics.areEqual(tag, radioFeedId)) {
                builder.setParam("Area", "Press");
                AnalyticsTracker companion = AnalyticsTracker.Companion.getInstance();
                ReaderApp instance = ReaderApp.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
                AnalyticsEvent analyticsEvent = builder.build();
                Intrinsics.checkNotNullExpressionValue(analyticsEvent, "bld.build()");
                companion.sendEvent(instance, "RadioFeed", analyticsEvent);
            } else {
                // Rubric is the feed title when FeedRepository knows the id and the raw id
                // otherwise, e.g. an unknown id "x" is reported as Rubric "x".
                if (feed != null) {
                    builder.setParam("Rubric", feed.getTitle());
                } else {
                    builder.setParam("Rubric", feedId);
                }
                AnalyticsTracker companion2 = AnalyticsTracker.Companion.getInstance();
                ReaderApp instance2 = ReaderApp.getInstance();
                Intrinsics.checkNotNullExpressionValue(instance2, "getInstance()");
                AnalyticsEvent analyticsEvent2 = builder.build();
                Intrinsics.checkNotNullExpressionValue(analyticsEvent2, "bld.build()");
                companion2.sendEvent(instance2, "Catalog", analyticsEvent2);
            }

            // The fragment arguments are the feed id, HAS_BACK_BUTTON always true, and
            // IS_FAVORITES.
            Bundle bundle = new Bundle();
            bundle.putString("BUNDLE_KEY_FEED_ID", feedId);
            bundle.putBoolean("HAS_BACK_BUTTON", true);
            // IS_FAVORITES is true only for the exact id "favorites". The transaction then
            // replaces whatever is in container_main, tags it with the fragment class name and
            // fades between the two.
            bundle.putBoolean(ListOfArticlesFragment.IS_FAVORITES, "favorites".equals(feedId));
            ((AppCompatActivity) context).getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            R.anim.fadein, R.anim.fadeout).replace(R.id.container_main,
                            ListOfArticlesFragment.class, bundle,
                            ListOfArticlesFragment.class.getName()).setTransition(0).commit();
        }
    }
}
