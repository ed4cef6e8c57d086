/*
 * Body item describing a publisher: id and title are set at construction, and country, media and
 * origin data are filled in later through setters.
 */
package ru.belrolia.reader4.data.article;

import ru.belrolia.reader4.data.article.body.BaseBodyItem;

public final class Publisher extends BaseBodyItem {
    public static final int $stable = 8;
    private String countryTitle;
    private String mId;
    private Media media;
    private OriginDesc original;
    private String mTitle;

    public final String getCountryTitle() {
        return this.countryTitle;
    }

    public final String getId() {
        return this.mId;
    }

    /**
     * Fixed view-type code 440, used instead of the mapping in BaseBodyItem.
     */
    public int getIntType() {
        return 440;
    }

    public final Media getMedia() {
        return this.media;
    }

    public final OriginDesc getOriginal() {
        return this.original;
    }

    public final String getTitle() {
        return this.mTitle;
    }

    /**
     * Sets the type to "publisher" so getType reports it.
     */
    public Publisher(String pPublisherId, String pPublisherTitle) {
        this.mId = pPublisherId;
        this.mTitle = pPublisherTitle;
        this.mType = "publisher";
    }

    public final void setCountryTitle(String countryTitle) {
        this.countryTitle = countryTitle;
    }

    public final void setMedia(Media media) {
        this.media = media;
    }

    public final void setOriginal(OriginDesc originDesc) {
        this.original = originDesc;
    }
}
