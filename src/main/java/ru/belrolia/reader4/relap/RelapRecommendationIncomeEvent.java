/*
 * Event that carries one RelapCacheItem. ThreadRecommendationIncome creates and posts it after
 * reading that item's recommendations on a background thread.
 */
package ru.belrolia.reader4.relap;

import ru.belrolia.reader4.event.BaseEvent;
import ru.belrolia.reader4.relap.model.RelapCacheItem;

public class RelapRecommendationIncomeEvent extends BaseEvent {

    private final RelapCacheItem relapCacheItem;

    public RelapRecommendationIncomeEvent(RelapCacheItem relapCacheItem) {
        this.relapCacheItem = relapCacheItem;
    }

    public RelapCacheItem getRelapCacheItem() {
        return relapCacheItem;
    }
}
