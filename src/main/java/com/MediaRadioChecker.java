/*
 * Sorts a Media by comparing its fields. A live stream has an id equal to its source url, and a
 * radio item is either live or carries MediaFactory.RADIO_ISSUER as its issuer.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.data.article.Media;

/**
 * Tells the radio's own media (made by MediaFactory) from articles' audio and podcast episodes.
 */
public final class MediaRadioChecker {

    /**
     * The live stream: MediaFactory.createLiveStreamMedia uses the stream URL as both id and data.
     */
    public static boolean isLive(Media media) {
        // The id is checked for emptiness first, so a media with neither an id nor a url is not
        // counted as live.
        return !TextUtils.isEmpty(media.getId()) && media.getId().equals(media.getSourceUrl());
    }

    /**
     * The live stream or one of its broadcasts; both carry the radio's issuer.
     */
    public static boolean isRadio(Media media) {
        return isLive(media) || TextUtils.equals(MediaFactory.RADIO_ISSUER, media.getIssuer());
    }
}
