/*
 * The adapter reads the feed list once in its constructor and never reloads it. It restores a
 * stored handshake first when none is in memory, and if there is still none the list stays empty.
 * Each row is the platform's one-line list item showing the feed title.
 */
package com;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.data.hs.Feed;

/**
 * The feeds a home-screen widget can show (FeedSelectActivity): the handshake's widgetable feeds.
 * A tap keeps the chosen feed id for the widget under "widget_feed_" + appWidgetId in the engine's
 * store and closes the screen with the widget's id as its result.
 */
public final class FeedSelectAdapter extends RecyclerView.Adapter<FeedSelectAdapter.FeedHolder> {
    private final int appWidgetId;
    private final ArrayList<Feed> feeds = new ArrayList<>();

    public FeedSelectAdapter(int appWidgetId) {
        this.appWidgetId = appWidgetId;
        if (!FeedRepository.hasHandshake()) {
            FeedRepository.restoreHandshake();
        }
        if (FeedRepository.hasHandshake()) {
            feeds.addAll(FeedRepository.getWidgetableFeeds());
        }
    }

    @Override
    public FeedHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FeedHolder(LayoutInflater.from(parent.getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(FeedHolder holder, int position) {
        Feed feed = feeds.get(position);
        holder.titleView.setText(feed.getTitle());
        holder.itemView.setOnClickListener(view -> {
            // The key includes the widget id, so each placed widget keeps its own feed; choosing
            // again for the same widget overwrites its value.
            ApiEngineHelper.getInstance().putStringValue("widget_feed_" + appWidgetId, feed.getId());
            // The commit comes after the put, so the chosen value is part of it.
            ApiEngineHelper.getInstance().commitStringDutyValues();
            // If no activity is found, the choice is still stored but the screen stays open.
            Activity activity = ScreenHelper.findActivity(view.getContext());
            if (activity != null) {
                // A widget configuration screen must return RESULT_OK with EXTRA_APPWIDGET_ID,
                // otherwise the host does not add the widget.
                activity.setResult(Activity.RESULT_OK, new Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId));
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        return feeds.size();
    }

    public static class FeedHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public FeedHolder(View view) {
            super(view);
            // The cast holds because the root view of simple_list_item_1 is a TextView.
            titleView = (TextView) view;
        }
    }
}
