/*
 * Body item that hands a SimilarArticle to BaseSimilarRelapItem and adds only its own fixed int
 * type code, 210.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RelapAdsItem extends BaseSimilarRelapItem {

    private static final String TAG = RelapAdsItem.class.getSimpleName();

    public RelapAdsItem(SimilarArticle article) {
        super(article);
    }

    @Override
    public int getIntType() {
        return 210;
    }
}
