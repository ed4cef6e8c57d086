package com;

/**
 * The home-screen widget of the news feeds; FeedsBroadcastThread sends it the feed list.
 */
public class FeedWidgetReceiver extends BaseWidgetProvider {
}
