/*
 * Turns a Gson JSON object into a linked-article item and returns null when a required field is
 * missing, is not a primitive or is empty. The object may be the article itself or wrap it under
 * an "article" key; only the wrapped form sets showReadAlso on the item. Four string fields are
 * required. The publication time is optional and defaults to 0. A cover is parsed through
 * MediaParser only when it is an object. INSTANCE is the shared parser, and parseArticle is
 * synchronized on it.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

public
final class LinkedArticleParser {
    public static final LinkedArticleParser INSTANCE;

    static {
        LinkedArticleParser parser = new LinkedArticleParser();
        INSTANCE = parser;
    }

    public static LinkedArticleItem parseArticle$default(LinkedArticleParser parser, JsonObject json, boolean showTopMargin, boolean showLinkedArticle, int mask, Object marker) {
        // Bit 4 of the mask marks the third argument as omitted, so it becomes false; e.g. mask 4
        // with true passed still gives false.
        if ((mask & 4) != 0) {
            showLinkedArticle = false;
        }

        return parser.parseArticle(json, showTopMargin, showLinkedArticle);
    }

    /**
     * Synchronized on the parser instance, so concurrent callers parse one at a time.
     */
    public final synchronized LinkedArticleItem parseArticle(
            JsonObject json,
            boolean showTopMargin,
            boolean showLinkedArticle)
    {
        boolean showReadAlso = false;
        Intrinsics.checkNotNullParameter(json, "json");
        // A wrapper is unwrapped; if "article" is not an object the whole parse fails, even when
        // the outer object has the required keys.
        if (json.has("article")) {
            JsonElement elem = json.get("article");
            if (!elem.isJsonObject()) {
                return null;
            }

            json = elem.getAsJsonObject();
            Intrinsics.checkNotNullExpressionValue(json, "elem.asJsonObject");
            showReadAlso = true;
        }

        // All four keys must be present; if one is missing, the final else returns null.
        if (json.has("id") && json.has("issuer") && json.has("title") && json.has("url")) {
            JsonElement elementId = json.get("id");
            // Arrays, objects and JSON null are rejected; a number such as 42 is accepted and read
            // as the string "42".
            if (!elementId.isJsonPrimitive()) {
                return null;
            } else {
                String id = elementId.getAsString();
                // An empty string, e.g. "id": "", counts the same as a missing id.
                if (TextUtils.isEmpty((CharSequence) id)) {
                    return null;
                } else {
                    JsonElement elementIssuer = json.get("issuer");
                    if (!elementIssuer.isJsonPrimitive()) {
                        return null;
                    } else {
                        String issuer = elementIssuer.getAsString();
                        if (TextUtils.isEmpty((CharSequence) issuer)) {
                            return null;
                        } else {
                            JsonElement elementTitle = json.get("title");
                            if (!elementTitle.isJsonPrimitive()) {
                                return null;
                            } else {

                                String title = elementTitle.getAsString();
                                if (TextUtils.isEmpty((CharSequence) title)) {
                                    return null;
                                } else {
                                    JsonElement elementUrl = json.get("url");
                                    if (!elementUrl.isJsonPrimitive()) {
                                        return null;
                                    } else {
                                        String url = elementUrl.getAsString();
                                        if (TextUtils.isEmpty((CharSequence) url)) {
                                            return null;
                                        } else {
                                            // 0 is used when the publishedAt key is absent.
                                            long publishedAt = 0L;
                                            if (json.has("publishedAt")) {
                                                JsonElement elementPublishedAt = json.get("publishedAt");
                                                // A present but non-primitive value rejects the
                                                // whole article, whereas a cover that is not an
                                                // object is only skipped.
                                                if (!elementPublishedAt.isJsonPrimitive()) {
                                                    return null;
                                                }

                                                // getAsLong also parses a numeric string, e.g. "12"
                                                // gives 12, and throws NumberFormatException for a
                                                // non-numeric one instead of returning null.
                                                publishedAt = elementPublishedAt.getAsLong();
                                            }

                                            Media cover = null;
                                            if (json.has("cover")) {
                                                JsonElement elementCover = json.get("cover");
                                                // A cover that is not an object leaves the item with
                                                // a null cover.
                                                if (elementCover.isJsonObject()) {
                                                    MediaParser mediaParser = MediaParser.INSTANCE;
                                                    JsonObject coverObject = elementCover.getAsJsonObject();
                                                    Intrinsics.checkNotNullExpressionValue(coverObject, "elementCover.asJsonObject");
                                                    cover = mediaParser.parse(coverObject);
                                                }
                                            }

                                            // The cover and display flags are applied after
                                            // construction, from the values gathered above.
                                            LinkedArticleItem item = new LinkedArticleItem(id, issuer, title, url, publishedAt);
                                            item.setCover(cover);
                                            item.setShowReadAlso(showReadAlso);
                                            item.setShowTopMargin(showTopMargin);
                                            return item;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } else {
            return null;
        }
    }
}
