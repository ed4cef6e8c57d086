/*
 * Collects string parameters into an ordered map through the builder and freezes a copy of that
 * map into the event. Every builder method ends in put, so the many named setters only choose a
 * key, and several of them share one key.
 */
package com;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Analytics event: the parameters sent with an event name, built with Builder. Null keys and
 * values are left out.
 */
public final class AnalyticsEvent {

    /**
     * Insertion order is kept from the builder's LinkedHashMap, so parameters come out in the
     * order their keys were first set.
     */
    private final Map<String, String> params;

    private AnalyticsEvent(Map<String, String> params) {
        this.params = params;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public static final class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();

        /**
         * A put on an existing key replaces its value but keeps its place. For example,
         * setScreen("a").screenName("b") leaves one entry, screen=b. A null value leaves an
         * earlier value for that key untouched.
         */
        public Builder put(String key, String value) {
            if (key != null && value != null) {
                params.put(key, value);
            }
            return this;
        }

        public Builder putExtraParam(String key, String value) {
            return put(key, value);
        }

        public Builder addParam(String key, String value) {
            return put(key, value);
        }

        public Builder setParam(String key, String value) {
            return put(key, value);
        }

        public Builder setParam(String value) {
            return put("param", value);
        }

        /**
         * category goes in after event, and a later setCategory call overwrites it.
         */
        public Builder setEvent(String event, String category) {
            return put("event", event).put("category", category);
        }

        public Builder setScreen(String screen) {
            return put("screen", screen);
        }

        public Builder setScreenName(String screen) {
            return put("screen", screen);
        }

        public Builder screenName(String screen) {
            return put("screen", screen);
        }

        public Builder setQuery(String query) {
            return put("query", query);
        }

        public Builder setId(String id) {
            return put("id", id);
        }

        public Builder articleId(String id) {
            return put("id", id);
        }

        public Builder setName(String name) {
            return put("name", name);
        }

        public Builder setType(String type) {
            return put("type", type);
        }

        public Builder contentType(String type) {
            return put("type", type);
        }

        public Builder setCategory(String category) {
            return put("category", category);
        }

        public Builder setDuration(String duration) {
            return put("duration", duration);
        }

        public Builder feed(String feed) {
            return put("feed", feed);
        }

        public Builder feedTitle(String title) {
            return put("feedTitle", title);
        }

        public Builder setFeedTitle(String title) {
            return put("feedTitle", title);
        }

        public Builder setSectionTitle(String title) {
            return put("sectionTitle", title);
        }

        public Builder setScreenType(String type) {
            return put("screenType", type);
        }

        public Builder section(String section) {
            return put("section", section);
        }

        public Builder sectionTitle(String title) {
            return put("sectionTitle", title);
        }

        /**
         * search and favorites both write "source", so whichever is called last wins.
         */
        public Builder search() {
            return put("source", "search");
        }

        public Builder favorites() {
            return put("source", "favorites");
        }

        public AnalyticsEvent build() {
            // The map is copied, so builder calls made after build do not change events already
            // built, and one builder can build several events.
            return new AnalyticsEvent(new LinkedHashMap<>(params));
        }
    }
}
