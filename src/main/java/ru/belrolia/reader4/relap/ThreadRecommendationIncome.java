/*
 * Runs a RelapCacheItem's getRelapItems() on a new thread, then posts a
 * RelapRecommendationIncomeEvent for that same item. The event is posted only after that call
 * returns.
 */
package ru.belrolia.reader4.relap;

import ru.belrolia.reader4.relap.model.RelapCacheItem;

public class ThreadRecommendationIncome extends Thread {

    final RelapCacheItem cache;

    /**
     * Private, so instances come only from send.
     */
    private ThreadRecommendationIncome(RelapCacheItem cache) {
        this.cache = cache;
    }

    /**
     * Each call starts a separate new thread; nothing is pooled or reused.
     */
    public static void send(RelapCacheItem cacheItem) {
        ThreadRecommendationIncome income = new ThreadRecommendationIncome(cacheItem);
        income.start();
    }

    @Override
    public void run() {
        super.run();
        // The result is discarded; the call is made for its effect before the event is posted.
        cache.getRelapItems();
        new RelapRecommendationIncomeEvent(cache).post();
    }
}
