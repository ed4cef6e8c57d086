/*
 * Immutable event that names an article by id, issuer and URL; all three are required to be
 * non-null.
 */
package ru.belrolia.reader4.event;

import kotlin.jvm.internal.Intrinsics;

public final class OpenChatArticleEvent extends BaseEvent {
    public static final int $stable = 0;
    private final String articleId;
    private final String articleIssuer;
    private final String articleUrl;

    public OpenChatArticleEvent(final String articleId, final String articleIssuer, final String articleUrl) {
        super();
        // Each Intrinsics check throws on a null argument before any field is set, so every built
        // event holds three non-null strings.
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(articleIssuer, "articleIssuer");
        Intrinsics.checkNotNullParameter(articleUrl, "articleUrl");
        this.articleId = articleId;
        this.articleIssuer = articleIssuer;
        this.articleUrl = articleUrl;

    }

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getArticleIssuer() {
        return this.articleIssuer;
    }

    public final String getArticleUrl() {
        return this.articleUrl;
    }
}
