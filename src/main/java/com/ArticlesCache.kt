/*
 * Keeps one copy of an article list and its hash in static memory. save replaces both, and clear
 * resets them to null and 0.
 */
package com

import ru.belrolia.reader4.data.article.IArticle

/**
 * Keeps the article list of the article pager across a recreation of its activity, since the
 * list is too big for the saved state; the state keeps only its hash.
 */
object ArticlesCache {
    var articles: ArrayList<IArticle>? = null
        private set
    var hash: Int = 0
        private set

    fun save(hash: Int, list: List<IArticle>) {
        // ArrayList(list) makes a copy, so later changes to the caller's list do not reach the
        // cache.
        this.articles = ArrayList(list)
        this.hash = hash
    }

    fun clear() {
        articles = null
        hash = 0
    }
}
