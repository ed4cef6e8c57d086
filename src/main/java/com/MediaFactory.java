/*
 * Turns radio and podcast data into Media objects for playback. The live stream, broadcast and
 * episode converters each fill the Media constructor and then set a duration in milliseconds.
 * Broadcast keys come from toKey2, and both radio sources use RADIO_ISSUER as the issuer.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader5.data.broadcast.Broadcast;
import ru.belrolia.reader5.data.podcast.Episode;

public abstract class MediaFactory {
    /** Issuer of the radio's live stream and broadcasts. */
    public static final String RADIO_ISSUER = "sputnik";

    /**
     * Uses the broadcast start time in milliseconds as its key; for example, 90000 becomes
     * "90000".
     */
    public static final String toKey2(Broadcast broadcast) {
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        return String.valueOf(broadcast.getStartsAtMs());
    }

    /**
     * The URL is used as both the media id and the source; the labels come from the live_stream
     * and radio string resources, and the duration is fixed at 0.
     */
    public static final Media createLiveStreamMedia(String liveStreamUrl) {
        Intrinsics.checkNotNullParameter(liveStreamUrl, "url");
        final Media media = new Media(liveStreamUrl, RADIO_ISSUER, liveStreamUrl, "", 0, ReaderApp.getInstance().getString(R.string.live_stream), ReaderApp.getInstance().getString(R.string.radio), "", "", 0, 0, "");
        media.setDuration(0L);
        return media;
    }

    public static final Media createBroadcastMedia(Broadcast broadcast) {
        Intrinsics.checkNotNullParameter(broadcast, "broadcast");
        String id = toKey2(broadcast);
        String data = broadcast.getSourceUrl();
        // Intrinsics.checkNotNull throws a NullPointerException when the source URL, end time or
        // start time is missing, so only complete broadcasts convert.
        Intrinsics.checkNotNull(data);
        String description = broadcast.getProgramName();
        String title = broadcast.getTitle();
        Media media = new Media(id, RADIO_ISSUER, data, "", 0, description, title, "", "", 0, 0, "");
        Long endsAtMs = broadcast.getEndsAtMs();
        Intrinsics.checkNotNull(endsAtMs);
        long j = endsAtMs;
        Long startsAtMs = broadcast.getStartsAtMs();
        Intrinsics.checkNotNull(startsAtMs);
        // Duration is end minus start; for example, an end of 3601000 and a start of 1000 give
        // 3600000 ms, which is one hour.
        media.setDuration(j - startsAtMs);
        return media;
    }

    public static final Media createEpisodeMedia(Media media, Episode episode) {
        Intrinsics.checkNotNullParameter(media, "media");
        Intrinsics.checkNotNullParameter(episode, "episode");
        Media media2 = new Media(episode.getId(), episode.getIssuer(), episode.getSourceUrl(), "", media.getType(), episode.getTitle(), episode.getDescription(), media.getCopyright(), media.getPosterUrl(), media.getPosterWidth(), media.getPosterHeight(), media.getEtag());
        Long duration = episode.getDuration();
        // The episode must carry a duration, or this check throws.
        Intrinsics.checkNotNull(duration);
        media2.setDuration(duration);
        return media2;
    }
}
