package com;

import java.util.HashSet;

import ru.belrolia.reader4.data.article.ArticleShort;

/**
 * Articles opened from the horizontal cards in this process, by id, so the open event is tracked
 * once per article.
 */
public final class ArticleOpenChecker {
    public static final ArticleOpenChecker INSTANCE = new ArticleOpenChecker();

    private final HashSet<String> openedIds = new HashSet<>();

    private ArticleOpenChecker() {
    }

    public synchronized boolean isOpened(ArticleShort article) {
        return openedIds.contains(article.getId());
    }

    public synchronized void markOpened(ArticleShort article) {
        openedIds.add(article.getId());
    }
}
