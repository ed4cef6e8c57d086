/*
 * Reads the "podcast-episode" object into an EpisodeBodyItem, with the issuer given by the caller
 * rather than the JSON. Strings go through the same getString as the other parsers. Unlike
 * MediaParser, duration stays null rather than 0 when it is missing or cannot be parsed. A
 * "poster" object, when present, is copied in afterwards by JsonObjectFiller.fill.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.body.EpisodeBodyItem;

public final class PodcastEpisodeParser {
    public static final PodcastEpisodeParser instance = new PodcastEpisodeParser();

    /**
     * The "podcast-episode" body item: an object under "podcast-episode" with the keys of a
     * podcast Episode ("id", "podcastId", "title", "description", "url", "sourceUrl", "duration",
     * "poster"). Null without an id or a title.
     */
    public final synchronized EpisodeBodyItem parse(JsonObject json, String issuer) {
        if (!json.has("podcast-episode")) return null;
        JsonElement elementEpisode = json.get("podcast-episode");
        if (!elementEpisode.isJsonObject()) return null;
        JsonObject jsonEpisode = elementEpisode.getAsJsonObject();

        String id = getString(jsonEpisode, "id");
        String title = getString(jsonEpisode, "title");
        // Only id and title are required. podcastId falls back to "", while description, url and
        // sourceUrl may stay null.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(title)) return null;
        String podcastId = getString(jsonEpisode, "podcastId");

        // Boxed so that no duration differs from zero. For example, "duration":"90s" throws
        // NumberFormatException and leaves it null.
        Long duration = null;
        if (jsonEpisode.has("duration") && jsonEpisode.get("duration").isJsonPrimitive()) {
            try {
                duration = jsonEpisode.get("duration").getAsLong();
            } catch (NumberFormatException ignored) {
            }
        }

        EpisodeBodyItem episode = new EpisodeBodyItem(id, podcastId != null ? podcastId : "", title,
                getString(jsonEpisode, "description"), getString(jsonEpisode, "url"),
                getString(jsonEpisode, "sourceUrl"), issuer, duration);
        if (jsonEpisode.has("poster") && jsonEpisode.get("poster").isJsonObject()) {
            JsonObjectFiller.fill(jsonEpisode.get("poster").getAsJsonObject(), episode);
        }
        return episode;
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }
}
