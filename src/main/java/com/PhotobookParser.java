/*
 * Builds a photobook body item from Gson and hands each array element to
 * MediaParser.INSTANCE.parse.
 */
package com;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;

public final class PhotobookParser {
    public static final PhotobookParser instance = new PhotobookParser();

    /**
     * The "photobook" body item: an array of media under "photobook", shown as one media item
     * holding them all. Null when no media in it parses.
     */
    public final synchronized BodyItem parse(JsonObject json) {
        if (!json.has("photobook")) return null;
        JsonElement elementPhotobook = json.get("photobook");
        if (!elementPhotobook.isJsonArray()) return null;
        JsonArray jsonMedias = elementPhotobook.getAsJsonArray();

        ArrayList<Media> medias = new ArrayList<>();
        for (int i = 0; i < jsonMedias.size(); i++) {
            JsonElement elementMedia = jsonMedias.get(i);
            // Elements that are not objects, and objects MediaParser rejects for lacking an id,
            // are skipped without failing the rest. For example, [{"id":"a"}, 5, {}] gives one
            // media.
            if (elementMedia.isJsonObject()) {
                Media media = MediaParser.INSTANCE.parse(elementMedia.getAsJsonObject());
                if (media != null) medias.add(media);
            }
        }
        if (medias.isEmpty()) return null;

        BodyItem bodyItem = new BodyItem();
        // Type "media" with several entries, the same shape MediaParser.parseBody gives for one.
        bodyItem.setType("media");
        bodyItem.setMedias(medias);
        return bodyItem;
    }
}
