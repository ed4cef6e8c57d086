/*
 * Describes a screen-view analytics event. A Builder collects optional string fields and free-form
 * extras, build copies them into the event, and toBundle flattens the event into an Android Bundle
 * for reporting. Equality and hashing use only the ten named fields, so the extras never affect
 * them. product and source are kept on the event but are not written to the bundle.
 */
package com;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ScreenViewEvent {

    public final String product;

    public final String source;

    public final String section;

    public final String feed;

    public final String articleId;

    public final String issuerMediaId;

    public final String screen;

    public final String query;

    public final String label;

    public final String articleType;

    /**
     * This is the builder's own map, assigned without copying, so entries added through that
     * builder after build also show up here.
     */
    public HashMap extraParams;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ScreenViewEvent that = (ScreenViewEvent) o;
        return Objects.equals(product, that.product)
                && Objects.equals(source, that.source)
                && Objects.equals(section, that.section)
                && Objects.equals(feed, that.feed)
                && Objects.equals(articleId, that.articleId)
                && Objects.equals(issuerMediaId, that.issuerMediaId)
                && Objects.equals(screen, that.screen)
                && Objects.equals(query, that.query)
                && Objects.equals(label, that.label)
                && Objects.equals(articleType, that.articleType);
    }

    @Override
    public int hashCode() {
        return Objects.hash(product, source, section, feed, articleId, issuerMediaId, screen, query, label, articleType);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();

        // Extras go in first so the named fields written below overwrite them. An extra section
        // "x" with section "news" yields "news", but with section null or empty the extra "x"
        // survives.
        if (extraParams != null) {
            for (Object ob : extraParams.entrySet()) {
                Map.Entry<Object, Object> entry = (Map.Entry<Object, Object>) ob;

                Object keyObj = entry.getKey();
                Object valObj = entry.getValue();
                // Entries whose key or value is not a String are skipped, and this includes null
                // values.
                if (keyObj instanceof String && valObj instanceof String) {
                    String key = (String) keyObj;
                    String val = (String) valObj;

                    bundle.putString(key, val);
                }
            }
        }

        // Empty and null fields are omitted entirely. Keys use snake_case, so articleId goes out
        // as article_id and issuerMediaId as issuer_media_id.
        if (!TextUtils.isEmpty(section)) bundle.putString("section", section);
        if (!TextUtils.isEmpty(feed)) bundle.putString("feed", feed);
        if (!TextUtils.isEmpty(articleId)) bundle.putString("article_id", articleId);
        if (!TextUtils.isEmpty(issuerMediaId)) bundle.putString("issuer_media_id", issuerMediaId);
        if (!TextUtils.isEmpty(screen)) bundle.putString("screen", screen);
        if (!TextUtils.isEmpty(query)) bundle.putString("query", query);
        if (!TextUtils.isEmpty(label)) bundle.putString("label", label);
        if (!TextUtils.isEmpty(articleType)) bundle.putString("article_type", articleType);

        return bundle;
    }

    public ScreenViewEvent(ScreenViewEvent.Builder builder) {
        product = builder.product;
        // Only null falls back to "app"; an empty string is kept as it is.
        source = builder.source == null ? "app" : builder.source;
        section = builder.section;
        feed = builder.feed;
        articleId = builder.articleId;
        issuerMediaId = builder.issuerMediaId;
        screen = builder.screen;
        query = builder.query;
        label = builder.label;
        articleType = builder.articleType;
        extraParams = builder.extraParams;
    }

    /**
     * A mutable builder. product and source have no setter and are set through their public
     * fields.
     */
    public static class Builder {

        public String product;

        public String source;

        public String section;

        public String feed;

        public String articleId;

        public String issuerMediaId;

        public String screen;

        public String query;

        public String label;

        public String articleType;

        public HashMap extraParams;

        public ScreenViewEvent.Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public ScreenViewEvent.Builder setFeed(String feed) {
            this.feed = feed;
            return this;
        }

        public ScreenViewEvent.Builder setIssuerMediaId(String issuerMediaId) {
            this.issuerMediaId = issuerMediaId;
            return this;
        }

        public ScreenViewEvent.Builder setLabel(String label) {
            this.label = label;
            return this;
        }

        public ScreenViewEvent.Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        public ScreenViewEvent.Builder setScreen(String screen) {
            this.screen = screen;
            return this;
        }

        public ScreenViewEvent.Builder setSection(String section) {
            this.section = section;
            return this;
        }

        /**
         * Overwrites any earlier section, as setSection and setSearchSection do, so the last call
         * wins.
         */
        public ScreenViewEvent.Builder setFavoritesSection() {
            this.section = "favorites";
            return this;
        }

        public ScreenViewEvent.Builder setSearchSection() {
            this.section = "search";
            return this;
        }

        /**
         * Creates the map on first use. A repeated key replaces its earlier value.
         */
        public ScreenViewEvent.Builder putExtraParam(String key, String value) {
            if (extraParams == null) {
                extraParams = new HashMap();
            }
            extraParams.put(key, value);
            return this;
        }

        /**
         * Null or empty input is ignored and keeps any earlier value. Otherwise the value is
         * lowercased in the default locale, so "News" becomes "news".
         */
        public ScreenViewEvent.Builder setArticleType(String articleType) {
            if (TextUtils.isEmpty(articleType)) return this;
            this.articleType = articleType.toLowerCase();
            return this;
        }

        /**
         * Each call returns a new event, but every event built from this builder shares its extras
         * map.
         */
        public ScreenViewEvent build() {
            return new ScreenViewEvent(this);
        }
    }
}
