package com;

import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.data.hs.Section;

/**
 * A feed found in the handshake together with the section that holds it (FeedRepository.findFeedSection).
 */
public class FeedSectionPair {
    public Feed feed;
    public Section section;
}
