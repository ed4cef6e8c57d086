/*
 * The deserialized recommendation response: one shared meta for the whole response plus the list
 * of recommended items.
 */
package ru.belrolia.reader4.relap.model;

import java.util.ArrayList;

public class RecommendationResponse extends BaseApiResponse {

    private static final long serialVersionUID = 7899843100411832775L;
    private Meta meta;
    private ArrayList<SimilarArticle> recs;

    public Meta getMeta() {
        return meta;
    }

    public ArrayList<SimilarArticle> getRecs() {
        return recs;
    }

    /**
     * Gives every item the response meta as its common meta, which SimilarArticle.getRgid reads.
     * It returns false without changing anything if meta is missing or recs is null or empty.
     */
    public boolean prepareCommonMeta() {
        if (meta == null) {
            return false;
        }
        if (recs == null) {
            return false;
        }
        if (recs.isEmpty()) {
            return false;
        }
        for (SimilarArticle similarArticle : recs) {
            similarArticle.setMeta(meta);
        }
        return true;
    }
}
