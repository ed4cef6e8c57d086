/*
 * A plain holder of two public mutable fields; nothing here fills or checks them, so either may be
 * null.
 */
package com;

import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Section;

/**
 * A feed of the handshake together with the section it belongs to, as found by
 * FeedRepository.findFeedSection; both are detached copies.
 */
public final class FeedSectionPair {
    public Feed feed;
    public Section section;
}
