package com;

/**
 * The state of the article last shown in the one-article screen: which article, whether its body
 * was loaded, and the screen state it was opened in.
 */
public final class ArticleStateHolder {

    private static final ArticleStateHolder INSTANCE = new ArticleStateHolder();

    private String articleId;
    private String issuer;
    private String url;
    private int position;
    private boolean loaded;
    private int state;

    public static ArticleStateHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void updateArticleState(String articleId, String issuer, String url, int position, boolean loaded, int state) {
        this.articleId = articleId;
        this.issuer = issuer;
        this.url = url;
        this.position = position;
        this.loaded = loaded;
        this.state = state;
    }
}
