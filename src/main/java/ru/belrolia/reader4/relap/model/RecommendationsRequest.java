/*
 * Immutable parameters for a recommendations request: item limit, ad block count, illustration
 * type and page URL.
 */
package ru.belrolia.reader4.relap.model;

import ru.belrolia.reader4.relap.RelapTypeImage;

public class RecommendationsRequest {

    private final int limit;
    private final String url;
    private final String illustrationType;
    private final int advBlocksCount;

    public RecommendationsRequest(final int count, final int advBlocksCount,
                                  final @RelapTypeImage String typeImage, final String url) {
        limit = count;
        // Any capitalisation of "vertical", for example "VERTICAL", is stored as lower-case
        // "vertical". Other values, including null, are kept as given.
        if ("vertical".equalsIgnoreCase(typeImage)) {
            illustrationType = "vertical";
        } else {
            illustrationType = typeImage;
        }
        this.url = url;
        this.advBlocksCount = advBlocksCount;
    }

    public int getAdvBlocksCount() {
        return advBlocksCount;
    }

    public String getIllustrationType() {
        return illustrationType;
    }

    public int getLimit() {
        return limit;
    }

    public String getUrl() {
        return url;
    }
}
