/*
 * Fetches tag data and search suggestions over the network. Each public method takes a source URL
 * from FeedRepository by a numeric key, fills its placeholders through ApiEngineHelper, requests
 * it with the checked user agent and parses the response text into a JsonObject with one shared
 * Gson. getTags and searchTags hand that object to TagListParser with the default issuer and
 * return null when there is no URL or no response. getSuggestions instead collects the "title"
 * strings from the response's "suggestions" array.
 */
package ru.belrolia.reader5.data.search;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.TagListParser;
import com.FeedRepository;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader4.util.network.NetworkWrapper;
import ru.belrolia.reader4.util.network.RequestResult;
import ru.belrolia.reader4.util.network.WebUtil;

public final class PopularTagsRetriever {

    public static final int $stable = 8;
    /**
     * One Gson instance, built once per retriever and used by getJson for every response.
     */
    private final Gson json = new GsonBuilder().create();

    private final String checkedUserAgent() {
        // The app's user agent is checked by WebUtil before use; checkNotNullExpressionValue
        // throws if that returns null.
        String checkedUserAgentValue = WebUtil.getCheckedUserAgentValue(ApiEngineHelper.getInstance().getUserAgent(ReaderApp.getInstance()));
        Intrinsics.checkNotNullExpressionValue(checkedUserAgentValue, "getCheckedUserAgentValue…ReaderApp.getInstance()))");
        return checkedUserAgentValue;
    }

    private final String defaultIssuer() {
        return FeedRepository.getIssuer();
    }

    public final TagsBodyItem getTags() {
        TagsBodyItem tags;
        String tagsUrl = FeedRepository.getSourceUrl(300);
        TagsBodyItem response = null;
        // With no URL for this key, getTags returns null without making any request.
        if (tagsUrl != null) {
            // Null name and value arrays mean no placeholders are substituted in the URL.
            String preparedTagsUrl = ApiEngineHelper.getInstance().getPreparedUrl(tagsUrl, null, null);
            Intrinsics.checkNotNull(preparedTagsUrl);
            JsonObject network = getJson(NetworkWrapper.getNetworkResult(preparedTagsUrl, checkedUserAgent(), null));
            tags = network != null ? TagListParser.parseTagsBody(network, defaultIssuer(), null) : null;
            response = tags;
        }
        return response;
    }

    public final List<String> getSuggestions(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        // Concurrent suggestion calls on the same retriever run one at a time; getTags and
        // searchTags take no lock.
        synchronized (this) {
            ArrayList<String> suggestions = new ArrayList<>();
            ApiEngineHelper helper = ApiEngineHelper.getInstance();
            String sourceUrl = FeedRepository.getSourceUrl(310);
            // Unlike getTags and searchTags, a missing URL here throws instead of giving an empty
            // result.
            Intrinsics.checkNotNull(sourceUrl);
            // Names and values pair by position: "issuer" gets the default issuer and "query" gets
            // the caller's text.
            String tagsUrl = helper.getPreparedUrl(sourceUrl, new String[]{"issuer", "query"}, new String[]{defaultIssuer(), query});
            Intrinsics.checkNotNull(tagsUrl);
            JsonObject network = getJson(NetworkWrapper.getNetworkResult(tagsUrl, checkedUserAgent(), null));
            // A missing response or a response without "suggestions" leaves the list empty.
            JsonArray parsed = network != null ? network.getAsJsonArray("suggestions") : null;
            if (parsed != null) {
                int size = parsed.size();
                for (int it = 0; it < size; it++) {
                    String suggested;
                    JsonElement jsonElement = parsed.get(it);
                    final JsonObject suggestionObject = (jsonElement == null) ? null : jsonElement.getAsJsonObject();
                    // Entries without a "title" are skipped, so
                    // {"suggestions":[{"title":"a"},{"x":1}]} yields ["a"].
                    if (suggestionObject != null) {
                        JsonElement jsonElement2 = suggestionObject.get("title");
                        if (jsonElement2 != null) {
                            suggested = jsonElement2.getAsString();
                            if (suggested != null) {
                                Intrinsics.checkNotNullExpressionValue(suggested, "asString");
                                suggestions.add(suggested);
                            }
                        }
                    }

                }
            }
            return suggestions;
        }
    }

    public final TagsBodyItem searchTags(String query) {
        TagsBodyItem tags;
        Intrinsics.checkNotNullParameter(query, "query");
        TagsBodyItem response = null;
        String tagsUrl = FeedRepository.getSourceUrl(301);
        if (tagsUrl != null) {
            String preparedTagsUrl = ApiEngineHelper.getInstance().getPreparedUrl(tagsUrl, new String[]{"issuer", "query"}, new String[]{defaultIssuer(), query});
            Intrinsics.checkNotNull(preparedTagsUrl);
            JsonObject network = getJson(NetworkWrapper.getNetworkResult(preparedTagsUrl, checkedUserAgent(), null));
            tags = network != null ? TagListParser.parseTagsBody(network, defaultIssuer(), null) : null;
            response = tags;
        }
        return response;
    }

    private final JsonObject getJson(RequestResult result) {
        String resultText;
        // A null result, or a result with null text, gives null; otherwise the whole body is
        // parsed as one JSON object.
        if (result != null && (resultText = result.result) != null) {
            return this.json.fromJson(resultText, JsonObject.class);
        }
        return null;
    }
}
