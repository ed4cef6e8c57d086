/*
 * Static entry point to the Relap service, built on one shared RestClient. Recommendation requests
 * take their item limit and ad-block count from RelapInfo at call time. RelapInfo is loaded from
 * FeedRepository and held only weakly. Fetched results are cached by the hash of a caller-chosen
 * key. Hit, view and item-visible events are each sent once per key until clear() resets the dedup
 * sets, while clicks are always sent. All static state is read and written under sLock.
 */
package ru.belrolia.reader4.relap;

import android.util.SparseArray;

import com.FeedRepository;
import java.lang.ref.WeakReference;

import retrofit2.Callback;

import ru.belrolia.reader4.data.hs.RelapInfo;
import ru.belrolia.reader4.relap.listener.BaseRelapRequestListenerImpl;
import ru.belrolia.reader4.relap.listener.RelapRequestListener;
import ru.belrolia.reader4.relap.model.RecommendationResponse;
import ru.belrolia.reader4.relap.model.RelapCacheItem;
import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RelapWrap {

    private static final String TAG = RelapWrap.class.getSimpleName();

    /**
     * Guards the cache, the three dedup arrays and weakRelapInfo; every method touching them
     * synchronizes on it.
     */
    private static final Object sLock = new Object();

    /**
     * Created when the class loads, so the RestClient constructor reads the API key from
     * FeedRepository at that moment.
     */
    private static final RestClient relapClient;

    /**
     * Keyed by String.hashCode() of the caller's key, so keys with equal hash codes share one
     * slot; clear() does not empty it.
     */
    private static SparseArray<RelapCacheItem> cacheRecommended = new SparseArray();

    /**
     * Holds a screen id's hash once its hit was enqueued, so later hits for that screen are
     * skipped.
     */
    private static SparseArray<String> hitsList = new SparseArray<>();
    /**
     * Same role as hitsList, but for view events.
     */
    private static SparseArray<String> viewsList = new SparseArray<>();
    /**
     * Keyed by the article's hashCode(), not the screen, so an article's impression is sent once
     * across all screens.
     */
    private static SparseArray<SimilarArticle> itemsVisibleEventList = new SparseArray<>();

    /**
     * Weak, so RelapInfo may be collected; the next lookup then reloads it from FeedRepository.
     */
    private static WeakReference<RelapInfo> weakRelapInfo;

    static {
        relapClient = new RestClient();
    }

    /**
     * Returns the ad-block count, or 0 when FeedRepository has no RelapInfo.
     */
    private static int adsNumber() {
        synchronized (sLock) {
            RelapInfo relapInfo = null;

            if (weakRelapInfo != null && weakRelapInfo.get() != null) {
                relapInfo = weakRelapInfo.get();
            } else {
                relapInfo = FeedRepository.getRelapInfo();
                if (relapInfo != null) {
                    weakRelapInfo = new WeakReference<>(relapInfo);
                }
            }

            if (relapInfo != null) {
                return relapInfo.getAdvBlocksCount();
            } else {
                return 0;
            }
        }
    }

    /**
     * Lets hits, views and impressions be sent again; the recommendation cache is left as is.
     */
    public static void clear() {
        synchronized (sLock) {
            if (hitsList != null) {
                hitsList.clear();
            }
            if (viewsList != null) {
                viewsList.clear();
            }
            if (itemsVisibleEventList != null) {
                itemsVisibleEventList.clear();
            }
        }
    }

    /**
     * The limit and the ad count are looked up separately, each under its own hold of sLock.
     */
    private static void getRecomendationsAcynch(String url, @RelapTypeImage String typeImage, Callback<RecommendationResponse> callback) {
        relapClient.getRecomendationsAynch(url, relapItemsNumber(), adsNumber(), typeImage, callback);
    }

    /**
     * A null url does nothing, and the callback is never called; requests always ask for wide
     * images.
     */
    public static void getRecomendationsAsynch(String url, Callback<RecommendationResponse> callback) {
        if (url != null) {
            getRecomendationsAcynch(url, RelapTypeImage.WIDE, callback);
        }
    }

    /**
     * Returns null when nothing is stored under this key's hash; hashCache must not be null.
     */
    public static RelapCacheItem getRelapCacheItem(String hashCache) {
        synchronized (sLock) {
            return cacheRecommended.get(hashCache.hashCode());
        }
    }

    /**
     * Any entry already stored under the same hash is replaced by item.
     */
    public static void putRelapCacheItem(String hashCache, RelapCacheItem item) {
        synchronized (sLock) {
            final int key = hashCache.hashCode();
            final RelapCacheItem cacheItem = cacheRecommended.get(key);
            if (cacheItem != null) {
                cacheRecommended.delete(key);
            }
            cacheRecommended.put(key, item);
        }
    }

    /**
     * The public register methods attach a listener tagged with this class name and the screen id,
     * and discard the private methods' boolean result.
     */
    public static void registerClick(SimilarArticle article, String screenId) {
        registerClick(article, screenId, new BaseRelapRequestListenerImpl(TAG, screenId));
    }

    public static void registerHit(SimilarArticle article, String screenId) {
        registerHit(article, screenId, new BaseRelapRequestListenerImpl(TAG, screenId));
    }

    public static void registerItemVisible(SimilarArticle article, String screenId) {
        registerItemVisible(article, screenId, new BaseRelapRequestListenerImpl(TAG, screenId));
    }

    public static void registerView(SimilarArticle article, String screenId) {
        registerView(article, screenId, new BaseRelapRequestListenerImpl(TAG, screenId));
    }

    /**
     * Same lookup as adsNumber, but returns the item limit, or 0 without RelapInfo.
     */
    private static int relapItemsNumber() {
        synchronized (sLock) {
            RelapInfo relapInfo = null;
            if (weakRelapInfo != null && weakRelapInfo.get() != null) {
                relapInfo = weakRelapInfo.get();
            } else {
                relapInfo = FeedRepository.getRelapInfo();
                if (relapInfo != null) {
                    weakRelapInfo = new WeakReference<>(relapInfo);
                }
            }

            if (relapInfo != null) {
                return relapInfo.getLimit();
            } else {
                return 0;
            }
        }
    }

    /**
     * Clicks are not deduplicated; any exception thrown while enqueuing is printed and swallowed.
     */
    private static void registerClick(final SimilarArticle article, String screenId, RelapRequestListener listener) {
        synchronized (sLock) {
            try {
                relapClient.clickArticle(article, screenId, listener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true only when this call enqueued the hit. For example, registerHit(a, "s1") twice
     * sends once and returns false the second time until clear(). The screen is marked only after
     * hitArticle returns, so if that call throws, a later call tries again.
     */
    private static boolean registerHit(SimilarArticle article, String screenId, RelapRequestListener listener) {
        boolean isSended = false;
        synchronized (sLock) {
            try {
                if (hitsList.get(screenId.hashCode()) == null) {
                    relapClient.hitArticle(article, screenId, listener);
                    hitsList.put(screenId.hashCode(), screenId);
                    isSended = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSended;
    }

    /**
     * Dedups by the article's hashCode(), whatever the screen id; a null article ends in the catch
     * block and returns false.
     */
    private static boolean registerItemVisible(SimilarArticle article, String screenId, RelapRequestListener listener) {
        boolean isSended = false;
        synchronized (sLock) {
            try {
                if (itemsVisibleEventList.get(article.hashCode()) == null) {
                    relapClient.itemVisible(article, screenId, listener);
                    itemsVisibleEventList.put(article.hashCode(), article);
                    isSended = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSended;
    }

    /**
     * Same once-per-screen rule as registerHit, using viewsList.
     */
    private static boolean registerView(SimilarArticle article, String screenId, RelapRequestListener listener) {
        boolean isSended = false;
        synchronized (sLock) {
            try {
                if (viewsList.get(screenId.hashCode()) == null) {
                    relapClient.viewArticle(article, screenId, listener);
                    viewsList.put(screenId.hashCode(), screenId);
                    isSended = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isSended;
    }
}
