/*
 * Contract for serializable catalog entries exposing an id, a section name and an int type, plus a
 * static factory that turns a display-type string into a concrete catalog item class.
 */
package ru.belrolia.reader5.data.catalog;

import java.io.Serializable;
import java.util.List;

public interface ICatalogItem extends Serializable {

    String getId();

    String getSectionName();

    int getType();

    String TYPE_RADIO = "radio";
    String TYPE_RADIO_STREAM = "radiostream";

    final class Companion {
        private static final String TYPE_RUBRIC = "default";
        private static final String TYPE_MULTIMEDIA = "multimedia";
        public static final String TYPE_RADIO = "radio";
        public static final String TYPE_RADIO_STREAM = "radiostream";
        static final Companion $$INSTANCE = new Companion();

        /**
         * Picks the class from displayType: "default" gives a rubric item and "multimedia" a
         * multimedia item, both returning null when feedItems is null. "radio" and "radiostream"
         * both give a radio item, even with null feeds. Any other string returns null, and a null
         * displayType throws NullPointerException from the string switch.
         */
        public static CatalogBaseItem createFromDisplayType(String displayType, String id, String name, List<FeedItem> feedItems, String backgroundUrl) {
            switch (displayType) {
                case TYPE_RUBRIC:
                    if (feedItems == null) {
                        return null;
                    }
                    return new CatalogRubricItem(id, name, feedItems);
                case TYPE_MULTIMEDIA:
                    if (feedItems == null) {
                        return null;
                    }
                    return new CatalogMultimediaItem(id, name, feedItems);
                case TYPE_RADIO:
                    // The feeds name is left at its default
                    return new CatalogRadioItem(id, name, feedItems, backgroundUrl);
                case TYPE_RADIO_STREAM:
                    return new CatalogRadioItem(id, name, feedItems, backgroundUrl);
            }

            return null;
        }

        public static CatalogTitleItem createTitleItem(String id, String title) {
            return new CatalogTitleItem(id, title);
        }

        private Companion() {
        }
    }

    /**
     * Static handle to the single Companion instance, so the factory is reachable through the
     * interface.
     */
    Companion Companion = ICatalogItem.Companion.$$INSTANCE;
}
