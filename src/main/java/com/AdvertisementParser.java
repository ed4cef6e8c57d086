/*
 * A shared instance whose parse builds a new, empty StubAdsItem on every call; the lock only
 * serializes those calls.
 */
package com;

import ru.belrolia.reader4.data.article.body.StubAdsItem;

public final class AdvertisementParser {
    public static final AdvertisementParser instance = new AdvertisementParser();

    /**
     * The "advertisement" body item marks a place for an ad; it carries nothing to read.
     */
    public final synchronized StubAdsItem parse() {
        return new StubAdsItem();
    }
}
