/*
 * A process-wide set that only grows; isOpened and markOpened are its whole contract.
 */
package com

import ru.belrolia.reader4.data.article.ArticleShort

/**
 * Ids of the articles whose opening from a horizontal drum was already reported, so each article
 * sends its "ArticleOpen" event once per process.
 */
object ArticleOpenChecker {

    /**
     * A null id is one entry too, shared by every article without an id.
     */
    private val openedIds = HashSet<String?>()

    fun isOpened(article: ArticleShort): Boolean = openedIds.contains(article.id)

    fun markOpened(article: ArticleShort) {
        openedIds.add(article.id)
    }
}
