/*
 * Turns Gson objects into Media values for article bodies. parse does the core work: it reads each
 * key through getString and getLong, which give null or 0 for missing, non-primitive or unparsable
 * values, and it rejects the object only when the id is missing. parseBody takes the object under
 * "media", passes it to parse and wraps the one result in a BodyItem of type "media".
 * PhotobookParser builds the same shape for many media. Both public methods synchronize on the
 * shared instance, so calls from several threads run one at a time.
 */
package com;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;

/**
 * Reads a media object (the keys of Media: "id", "issuer", "type", "sourceUrl", "title", ...) and
 * the "media" body item, which holds one such object under "media".
 */
public final class MediaParser {

    public static final MediaParser INSTANCE = new MediaParser();
    /**
     * A second name for the same object, so INSTANCE and instance can be used in place of each
     * other.
     */
    public static final MediaParser instance = INSTANCE;

    /**
     * Returns null unless "id" is a non-empty primitive. A missing issuer or source url becomes ""
     * since Media.equals compares both.
     */
    public final synchronized Media parse(JsonObject json) {
        String id = getString(json, "id");
        if (TextUtils.isEmpty(id)) return null;

        String issuer = getString(json, "issuer");
        String sourceUrl = getString(json, "sourceUrl");
        // Integer fields go through getLong and a narrowing cast, so a "type" beyond int range
        // wraps rather than failing, and absent numbers become 0.
        Media media = new Media(id,
                issuer != null ? issuer : "",
                sourceUrl != null ? sourceUrl : "",
                getString(json, "downloadUrl"),
                (int) getLong(json, "type"),
                getString(json, "title"),
                getString(json, "description"),
                getString(json, "copyright"),
                getString(json, "posterUrl"),
                (int) getLong(json, "posterWidth"),
                (int) getLong(json, "posterHeight"),
                getString(json, "etag"));
        media.setPodcastId(getString(json, "podcastId"));
        media.setDuration(getLong(json, "duration"));
        media.mAverageColor = getString(json, "averageColor");
        media.mPosterAverageColor = getString(json, "posterAverageColor");
        return media;
    }

    /**
     * The "media" body item; null when its media object is missing or has no id.
     */
    public final synchronized BodyItem parseBody(JsonObject json) {
        if (!json.has("media")) return null;
        JsonElement elementMedia = json.get("media");
        if (!elementMedia.isJsonObject()) return null;
        Media media = parse(elementMedia.getAsJsonObject());
        if (media == null) return null;

        ArrayList<Media> medias = new ArrayList<>();
        medias.add(media);
        BodyItem bodyItem = new BodyItem();
        bodyItem.setType("media");
        bodyItem.setMedias(medias);
        return bodyItem;
    }

    private static String getString(JsonObject json, String key) {
        if (!json.has(key)) return null;
        JsonElement element = json.get(key);
        // Objects, arrays and JSON null read as absent rather than throwing.
        return element.isJsonPrimitive() ? element.getAsString() : null;
    }

    private static long getLong(JsonObject json, String key) {
        if (!json.has(key)) return 0;
        JsonElement element = json.get(key);
        if (!element.isJsonPrimitive()) return 0;
        try {
            return element.getAsLong();
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
