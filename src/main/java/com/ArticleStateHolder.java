/*
 * A process-wide stack kept in one list and guarded by the instance's lock: updateArticleState
 * pushes, clearState pops and getLastState peeks.
 */
package com;

import java.util.ArrayList;

/**
 * The articles shown one after another in the one-article screen, latest last: which article,
 * whether its body was loaded, and the screen state it was opened in. Back goes to the one before.
 */
public final class ArticleStateHolder {

    private static final ArticleStateHolder INSTANCE = new ArticleStateHolder();

    private final ArrayList<State> states = new ArrayList<>();

    public static ArticleStateHolder getInstance() {
        return INSTANCE;
    }

    /**
     * Records the article now shown; a new state of the article already on top replaces it.
     */
    public synchronized void updateArticleState(String articleId, String issuer, String url, int position, boolean loaded, int state) {
        // Only the top is compared. With A and B stored, updating B replaces B, while updating A
        // pushes a second A above B.
        State last = getLastState();
        if (last != null && last.articleId.equals(articleId)) {
            states.remove(states.size() - 1);
        }
        // The int passed as state is stored as parentSource; position is not stored.
        states.add(new State(articleId, issuer, url, loaded, state));
    }

    /**
     * Drops the article on top.
     */
    public synchronized void clearState() {
        // Popping an empty stack does nothing.
        if (!states.isEmpty()) states.remove(states.size() - 1);
    }

    public synchronized State getLastState() {
        return states.isEmpty() ? null : states.get(states.size() - 1);
    }

    public static final class State {
        private final String articleId;
        private final String issuer;
        private final String url;
        private final boolean loaded;
        private final int parentSource;

        State(String articleId, String issuer, String url, boolean loaded, int parentSource) {
            this.articleId = articleId;
            this.issuer = issuer;
            this.url = url;
            this.loaded = loaded;
            this.parentSource = parentSource;
        }

        public String articleId() { return articleId; }

        public String issuer() { return issuer; }

        public String url() { return url; }

        public int parentSource() { return parentSource; }

        /** The body was loaded once, so it can be shown again from the cache. */
        public boolean shouldLoad() { return loaded; }
    }
}
