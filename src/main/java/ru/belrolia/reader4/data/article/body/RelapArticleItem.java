/*
 * Wraps a SimilarArticle through BaseSimilarRelapItem and reports int type code 220.
 */
package ru.belrolia.reader4.data.article.body;

import ru.belrolia.reader4.relap.model.SimilarArticle;

public class RelapArticleItem extends BaseSimilarRelapItem {

    private static final String TAG = RelapArticleItem.class.getSimpleName();

    /**
     * The tag is assigned after super(article), so it replaces any tag the base constructor sets.
     */
    public RelapArticleItem(SimilarArticle article) {
        super(article);
        super.mType = TAG;
    }


    @Override
    public int getIntType() {
        return 220;
    }
}
