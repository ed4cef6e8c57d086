/*
 * Keeps native ad wrappers in memory by adapter position so that rebinding a list row can reuse an
 * ad. There are three stores in static maps shared by the whole process: regular ads, big ads, and
 * per-feed maps keyed by feed id. Putting to a position that is already filled replaces its
 * wrapper. clear() empties only the regular and big maps, so per-feed entries remain until
 * clearListAdsData is called for that feed.
 */
package ru.belrolia.reader5.util;

import java.util.LinkedHashMap;
import java.util.Map;

import ru.belrolia.reader4.data.NativeAdsWrapper;

public final class NewsAdapterAdsCache {
    public final static int $stable;

    public static final NewsAdapterAdsCache INSTANCE;

    private final static Map<Integer, NativeAdsWrapper> bigAdsMap = new LinkedHashMap();

    private final static Map<Integer, NativeAdsWrapper> adsMap = new LinkedHashMap();

    private final static Map<String, Map<Integer, NativeAdsWrapper>> adsMapsByFeeds = new LinkedHashMap();

    private NewsAdapterAdsCache() {
    }

    static {
        final NewsAdapterAdsCache adsCache = new NewsAdapterAdsCache();
        INSTANCE = adsCache;

        $stable = 8;
    }


    public final synchronized void addAdsData(int position, NativeAdsWrapper adsWrapper) {
        adsMap.put(position, adsWrapper);
    }

    public final synchronized void addBigAdsData(int position, NativeAdsWrapper adsWrapper) {
        bigAdsMap.put(position, adsWrapper);
    }

    /**
     * Creates the feed's map on first use. Putting it back under the same key when it already
     * exists changes nothing.
     */
    public final synchronized void addListAdsData(final String feedId, int position, NativeAdsWrapper adsWrapper) {
        Map<Integer, NativeAdsWrapper> list = adsMapsByFeeds.get(feedId);

        if (list == null) {
            list = new LinkedHashMap<>();
        }

        list.put(position, adsWrapper);

        adsMapsByFeeds.put(feedId, list);
    }

    public final synchronized void clear() {
        bigAdsMap.clear();
        adsMap.clear();
    }

    /**
     * Empties the feed's map but keeps it registered, so later additions reuse it. An unknown feed
     * id does nothing.
     */
    public final void clearListAdsData(final String feedId) {
        Map<Integer, NativeAdsWrapper> map = adsMapsByFeeds.get(feedId);

        if (map != null) {
            map.clear();
        }
    }

    public final synchronized NativeAdsWrapper getAdsData(int position) {
        return adsMap.get(position);
    }

    public final synchronized NativeAdsWrapper getBigAdsData(int position) {
        return bigAdsMap.get(position);
    }

    /**
     * Returns null both for an unknown feed and for a position with no stored ad.
     */
    public final synchronized NativeAdsWrapper getListAdsData(final String feedId, int position) {
        Map<Integer, NativeAdsWrapper> map = adsMapsByFeeds.get(feedId);

        if (map == null) {
            return null;
        }

        return map.get(position);
    }

}
