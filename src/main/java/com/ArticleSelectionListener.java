package com;

import ru.belrolia.reader4.data.article.body.LinkedArticleItem;

/**
 * Receives the linked article item a user picks.
 */
public interface ArticleSelectionListener {
    /**
     * Reports the selection of {@code linkedArticleItem}.
     */
    public abstract void selected(LinkedArticleItem linkedArticleItem);
}
