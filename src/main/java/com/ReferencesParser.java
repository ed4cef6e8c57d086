/*
 * Turns the "references" array in an article's JSON into one ComplexBodyItem of related articles,
 * headed by a title. Each object element is parsed by LinkedArticleParser, and the header string
 * is added just before the first article that parses. The result is null when the key is missing
 * or not an array, which is logged, or when nothing parses.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import africa.sputniknews.R;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.body.ComplexBodyItem;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;
import ru.belrolia.reader4.data.article.body.TitleItem;

public final class ReferencesParser {
    public static final ReferencesParser INSTANCE = new ReferencesParser();

    /**
     * The method is synchronized on the singleton, so concurrent parses run one at a time.
     */
    public final synchronized IBodyItem parseReferences(JsonObject jsonObject) {
        JsonObject jsonObject2 = jsonObject;
        Intrinsics.checkNotNullParameter(jsonObject2, "json");

        if (!jsonObject2.has("references")) {
            return null;
        } else {
            JsonElement jsonElement = jsonObject2.get("references");
            if (!jsonElement.isJsonArray()) {
                ErrorLogger.Companion.logError();
                return null;
            } else {
                JsonArray jsonArray = jsonElement.getAsJsonArray();
                ComplexBodyItem complexBodyItem = new ComplexBodyItem();

                int i = 0;
                // z becomes true once the header is added. Until then parseArticle gets true as
                // its second argument, and false afterwards.
                boolean z = false;
                for (int size = jsonArray.size(); i < size; i++) {
                    JsonElement jsonElement2 = jsonArray.get(i);
                    // Elements that are not JSON objects, such as strings, numbers or nulls, are
                    // skipped without logging.
                    if (jsonElement2.isJsonObject()) {
                        JsonObject jsonObjectAsJsonObject = jsonElement2.getAsJsonObject();
                        Intrinsics.checkNotNullExpressionValue(jsonObjectAsJsonObject, "jsonRef.asJsonObject");
                        LinkedArticleItem linkedArticleItemParseArticle = LinkedArticleParser.INSTANCE.parseArticle(jsonObjectAsJsonObject, !z, true);

                        if (linkedArticleItemParseArticle != null) {
                            if (!z) {
                                TitleItem titleItem = new TitleItem(ReaderApp.getInstance2().getResources().getString(R.string.related_artilce_header_title));
                                complexBodyItem.addItem(titleItem);
                                z = true;
                            }

                            complexBodyItem.addItem(linkedArticleItemParseArticle);
                        }
                    }
                }

                // An array with no parseable objects yields null rather than an empty item.
                // Because the header is added only together with an article, a non-empty result
                // always holds at least one article.
                return !complexBodyItem.getItems().isEmpty() ? complexBodyItem : null;
            }
        }
    }
}
