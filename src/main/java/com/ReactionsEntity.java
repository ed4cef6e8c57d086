/*
 * Stores one article's reactions record: ids, issuer, URL, reactions JSON, the selected reaction
 * and a last-update time. Equality, hashing and text form are value-based over all eight fields.
 * The constructor rejects null for complexArticleId, articleId, issuer and reactionsJson, while id
 * and articleUrl may be null.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class ReactionsEntity {

    /**
     * Nullable, so a record can exist without an id; equals and hashCode both treat null as an
     * ordinary value.
     */
    public Long id;
    /**
     * The only final field; the rest are public and mutable, and editing them changes equals and
     * hashCode for a record already held in a hash collection.
     */
    public final String complexArticleId;
    public String articleId;
    public String issuer;
    public String articleUrl;
    public String reactionsJson;
    public int selectedReaction;
    public long lastUpdate;

    public final String getArticleId() {
        return this.articleId;
    }

    public final String getArticleUrl() {
        return this.articleUrl;
    }

    public final String getComplexArticleId() {
        return this.complexArticleId;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getIssuer() {
        return this.issuer;
    }

    public final long getLastUpdate() {
        return this.lastUpdate;
    }

    public final String getReactionsJson() {
        return this.reactionsJson;
    }

    public final int getSelectedReaction() {
        return this.selectedReaction;
    }

    public ReactionsEntity(Long id, String complexArticleId, String articleId, String issuer, String articleUrl, String reactionsJson, int selectedReaction, long lastUpdate) {
        Intrinsics.checkNotNullParameter(complexArticleId, "complexArticleId");
        Intrinsics.checkNotNullParameter(articleId, "articleId");
        Intrinsics.checkNotNullParameter(issuer, "issuer");
        Intrinsics.checkNotNullParameter(reactionsJson, "reactionsJson");
        // Fields are assigned only after all null checks pass, so a rejected argument produces no
        // object.
        this.id = id;
        this.complexArticleId = complexArticleId;
        this.articleId = articleId;
        this.issuer = issuer;
        this.articleUrl = articleUrl;
        this.reactionsJson = reactionsJson;
        this.selectedReaction = selectedReaction;
        this.lastUpdate = lastUpdate;
    }

    @Override
    public String toString() {
        // Null id or articleUrl are printed as the text null.
        return "ReactionsEntity(id=" + this.id + ", complexArticleId=" + this.complexArticleId + ", articleId=" + this.articleId + ", issuer=" + this.issuer + ", articleUrl=" + this.articleUrl + ", reactionsJson=" + this.reactionsJson + ", selectedReaction=" + this.selectedReaction + ", lastUpdate=" + this.lastUpdate + ')';
    }

    @Override
    public int hashCode() {
        Long l = this.id;
        // Folds the fields in declaration order with multiplier 31; a null id or articleUrl counts
        // as 0, consistent with equals treating two nulls as equal.
        return ((((((((((((((l == null ? 0 : l.hashCode()) * 31) + this.complexArticleId.hashCode()) * 31) + this.articleId.hashCode()) * 31) + this.issuer.hashCode()) * 31) + (this.articleUrl == null ? 0 : this.articleUrl.hashCode())) * 31) + this.reactionsJson.hashCode()) * 31) + Integer.hashCode(this.selectedReaction)) * 31) + Long.hashCode(this.lastUpdate);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReactionsEntity)) {
            return false;
        }
        ReactionsEntity other = (ReactionsEntity) obj;
        // Compares every field, the nullable ones via areEqual so that null equals null; a
        // different lastUpdate alone makes two records unequal.
        return Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.complexArticleId, other.complexArticleId) && Intrinsics.areEqual(this.articleId, other.articleId) && Intrinsics.areEqual(this.issuer, other.issuer) && Intrinsics.areEqual(this.articleUrl, other.articleUrl) && Intrinsics.areEqual(this.reactionsJson, other.reactionsJson) && this.selectedReaction == other.selectedReaction && this.lastUpdate == other.lastUpdate;
    }
}
