package ru.belrolia.reader5.data.podcast;

import kotlin.jvm.internal.Intrinsics;

import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;

/**
 * Converts an {@link Episode} into an {@link EpisodeBodyItem}; a null id, podcast id or title
 * becomes an empty string.
 */
public final class EpisodeKt {

    /**
     * Only id, podcast id and title are defaulted to empty strings; description, URLs, issuer and
     * duration pass through unchanged, nulls included.
     */
    public static final EpisodeBodyItem getEpisodeBodyItem(final Episode episode) {
        Intrinsics.checkNotNullParameter(episode, "<this>");

        String id = episode.getId();
        String podcastId = episode.getPodcastId();
        String title = episode.getTitle();
        return new EpisodeBodyItem(
                id == null ? "" : id,
                podcastId == null ? "" : podcastId,
                title == null ? "" : title,
                episode.getDescription(),
                episode.getUrl(),
                episode.getSourceUrl(),
                episode.getIssuer(),
                episode.getDuration()
        );
    }
}
