/*
 * Parses a photobook article by reading the base article through LinkedArticleParser and then
 * turning the "photobook" array into a Media list. It returns null when the base parse fails, the
 * key is missing, the value is not an array, or no element parses into a Media. Non-object
 * elements and elements that MediaParser rejects are skipped. parse is synchronized on the shared
 * INSTANCE, so calls run one at a time.
 */
package com;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.ArticlePhotobookItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

public final class PhotobookArticleParser {

    public static final PhotobookArticleParser INSTANCE = new PhotobookArticleParser();

    public synchronized IBodyItem parse(final JsonObject pJson) {
        final var parsedArticle = LinkedArticleParser.INSTANCE.parseArticle(pJson, false, false);
        if (parsedArticle == null)
            return null;

        final var photobook = new ArticlePhotobookItem(parsedArticle);
        if (pJson.has("photobook")) {
            final var bookJson = pJson.get("photobook");
            if (!bookJson.isJsonArray())
                return null;

            final var mediaList = new ArrayList<Media>();

            final JsonArray jsonArray = bookJson.getAsJsonArray();
            for (int i = 0, n = jsonArray.size(); i < n; ++i) {
                final JsonElement elementMedia = jsonArray.get(i);

                if (elementMedia.isJsonObject()) {
                    final Media media = MediaParser.INSTANCE.parse(elementMedia.getAsJsonObject());
                    if (media != null) {
                        mediaList.add(media);
                    }
                }
            }

            // For example, an array holding one string and one object that MediaParser rejects
            // leaves the list empty, so null is returned.
            if (mediaList.isEmpty()) {
                return null;
            }

            photobook.setMedias(mediaList);
            return photobook;
        } else {
            return null;
        }
    }
}
