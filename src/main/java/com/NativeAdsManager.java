/*
 * Process-wide holder for native ad state, reached through getInstance. getInstance returns the
 * single instance created when SingletonHolder is first initialized. Public fields hold
 * per-placement ad deques, timestamps and counters in HashMaps, integer-keyed caches, and expiry
 * and limit settings. recycleAd puts a used ad back at the front of its placement's deque after
 * clearing the ad's event listener.
 */
package com;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingDeque;

import ru.belrolia.reader4.data.NativeAdsWrapper;

public class NativeAdsManager {

    public static NativeAdsManager getInstance(){
        return SingletonHolder.getInstance();
    }

    public final ArrayList<String> loadingQueue = new ArrayList<>();
    public final ArrayList listeners = new ArrayList<>();
    public final HashMap<String,LinkedBlockingDeque<NativeAdsWrapper>> adsByPlacement = new HashMap<>();
    public final HashMap<String,Long> timestampsByPlacement = new HashMap<>();
    public final HashMap<String,Integer> counters = new HashMap<>();
    public final HashMap loaders = new HashMap<>();

    public final ConcurrentHashMap<Integer, NativeAdsWrapper> concurrentCache = new ConcurrentHashMap<>();
    public final SparseArray<NativeAdsWrapper> sparseCache = new SparseArray<>();
    public final SparseIntArray sparseCounts = new SparseIntArray();

    public final AdEventListener listener = new AdEventListener() {
    };

    /**
     * 10 × 60,000 ms = 600,000 ms, that is ten minutes.
     */
    public long expirationMillis = 10 * 60_000L;
    public String firstLimit = String.valueOf(250);
    public String secondLimit = String.valueOf(500);

    public void recycleAd(final String placementID, final NativeAdsWrapper ad){

        final LinkedBlockingDeque<NativeAdsWrapper> ads = adsByPlacement.get(placementID);
        // Placements without a deque are skipped, so an ad is only recycled into a deque that
        // already exists.
        if(ads == null )
            return;

        // Clears the listener set during the ad's earlier use before it is queued again.
        if(ad.getNativeGenericAd() != null)
            ad.getNativeGenericAd().setNativeAdEventListener(null);

        // offerFirst puts the ad at the head, ahead of ads queued earlier for this placement.
        ads.offerFirst(ad);
    }

    public abstract static class SingletonHolder {
        public static final NativeAdsManager instance = new NativeAdsManager();
        public static NativeAdsManager getInstance() {
            return instance;
        }
    }
}
