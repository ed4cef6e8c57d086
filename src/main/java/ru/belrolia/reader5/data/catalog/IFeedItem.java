/*
 * Serializable contract for a feed entry: its ids, display name, section, parent flag and
 * background URL.
 */
package ru.belrolia.reader5.data.catalog;

import java.io.Serializable;

public interface IFeedItem extends Serializable {
    String getFeedId();

    String getComplexFeedId();

    String getName();

    String getSectionId();

    boolean hasParent();

    String getBackgroundUrl();
}
