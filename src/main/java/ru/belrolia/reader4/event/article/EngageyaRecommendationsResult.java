/*
 * Event reporting the outcome of a recommendations fetch: a success flag, a list of
 * recommendations and a viewPxl string. All three are set once in the constructor and read back
 * through getters.
 */
package ru.belrolia.reader4.event.article;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.EngageyaRecommendation;
import ru.belrolia.reader4.event.BaseEvent;

public class EngageyaRecommendationsResult extends BaseEvent {
    boolean isSuccessful;
    ArrayList<EngageyaRecommendation> recs;
    String viewPxl;

    public EngageyaRecommendationsResult(boolean isSuccessful, String viewPxl, ArrayList<EngageyaRecommendation> recs) {
        this.isSuccessful = isSuccessful;
        this.viewPxl = viewPxl;
        this.recs = recs;
    }

    /**
     * Returns the list passed to the constructor, not a copy.
     */
    public ArrayList<EngageyaRecommendation> getRecs() {
        return recs;
    }

    public String getViewPxl() {
        return viewPxl;
    }

    public boolean isSuccessful() {
        return isSuccessful;
    }
}
