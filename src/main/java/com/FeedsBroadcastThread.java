/*
 * Answers a feeds request on its own thread by broadcasting the feed list twice: once to the app's
 * own FeedWidgetReceiver, and once, by an action string read from resources, to the component
 * named by the answer package and class. run checks the request fields first. If FeedRepository
 * has no handshake, run asks it to restore one. It then passes either the widgetable feeds or null
 * to sendFeedsBroadcast. dispatchIntent flattens the list into numbered extras plus a count.
 */
package com;

import africa.sputniknews.R;

import android.content.ComponentName;
import android.content.Intent;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.hs.Feed;

public final class FeedsBroadcastThread extends Thread {
    public final String requestId;
    public final String answerPackage;
    public final String answerClass;

    public FeedsBroadcastThread(String mRequestId, String mAnswerPackage, String mAnswerClass) {
        this.requestId = mRequestId;
        this.answerPackage = mAnswerPackage;
        this.answerClass = mAnswerClass;
    }

    @Override
    public void run() {
        super.run();
        // Without a request id there is nothing to answer, so nothing is broadcast; an empty
        // answer package or class also ends the run with no broadcast.
        if (TextUtils.isEmpty(this.requestId)) {
            return;
        }
        if (!TextUtils.isEmpty(this.answerPackage)) {
            if (!TextUtils.isEmpty(this.answerClass)) {
                if (!FeedRepository.hasHandshake()) {
                    FeedRepository.restoreHandshake();
                }
                if (!FeedRepository.hasHandshake()) {
                    // A null list is still sent, so the requester receives a count of zero rather
                    // than no reply at all.
                    this.sendFeedsBroadcast((ArrayList)null);
                } else {
                    ArrayList allFeeds = FeedRepository.getWidgetableFeeds();
                    this.sendFeedsBroadcast(allFeeds);
                }
            }
        }
    }

    public final void sendFeedsBroadcast(ArrayList allFeeds) {
        Intent widgetIntent = new Intent(ReaderApp.getInstance2(), FeedWidgetReceiver.class);
        this.dispatchIntent(allFeeds, widgetIntent, false);
        widgetIntent = new Intent(ReaderApp.getInstance2().getResources().getString(R.string.shared_broadcast_answer_action));
        this.dispatchIntent(allFeeds, widgetIntent, true);
    }

    public final void dispatchIntent(ArrayList allFeeds, Intent intent, boolean isAnswer) {
        // 32 is Intent.FLAG_INCLUDE_STOPPED_PACKAGES, so receivers in apps that are in the stopped
        // state still get the broadcast.
        intent.addFlags(32);
        intent.putExtra("SHARED_INTENT_REQUEST_ID", this.requestId);
        intent.putExtra("SHARED_INTENT_REQUEST_TYPE", "FEEDS");
        int feedsCount = 0;
        if (allFeeds != null) {
            Iterator feedIterator = allFeeds.iterator();

            while (feedIterator.hasNext()) {
                Feed feed = (Feed) feedIterator.next();
                // Feeds are numbered from zero, so two feeds yield FEED_ID_0, FEED_TITLE_0,
                // FEED_ID_1, FEED_TITLE_1 and a count of 2.
                intent.putExtra("SHARED_INTENT_PREFIX_FEED_ID_" + feedsCount, feed.getId());
                intent.putExtra("SHARED_INTENT_PREFIX_FEED_TITLE_" + feedsCount, feed.getTitle());
                ++feedsCount;
            }
        }

        intent.putExtra("SHARED_INTENT_FEED_DATA_COUNT", feedsCount);
        if (isAnswer) {
            // Only the answer intent is pinned to the requester's component; the widget intent
            // already targets this app's receiver class.
            intent.setComponent(new ComponentName(this.answerPackage, this.answerClass));
        }

        ReaderApp.getInstance2().sendBroadcast(intent);
    }
}
