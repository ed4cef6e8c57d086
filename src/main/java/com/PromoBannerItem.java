/*
 * Feed item implementing IArticle that holds a promo feed id and a source. The feed id is required
 * and non-null; the source is not checked.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import ru.belrolia.reader4.data.article.IArticle;

public final class PromoBannerItem implements IArticle {

    public final String promoFeedId;

    /**
     * May be null, since the constructor does not check it.
     */
    public final String promoSource;

    public PromoBannerItem(String promoFeedId, String promoSource) {
        Intrinsics.checkNotNullParameter(promoFeedId, "promoFeedId");
        this.promoFeedId = promoFeedId;
        this.promoSource = promoSource;
    }

    public final String getPromoFeedId() {
        return promoFeedId;
    }
}
