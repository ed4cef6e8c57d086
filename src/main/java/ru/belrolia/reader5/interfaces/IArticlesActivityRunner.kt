/*
 * Declares what a host must do to open articles. ArticleListClickListener calls
 * runArticlesActivity with the clicked article and its feed.
 */
package ru.belrolia.reader5.interfaces

import android.os.Bundle

import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.hs.Feed

interface IArticlesActivityRunner {

    fun runArticlesActivity(articleShort: ArticleShort? = null, feed: Feed? = null)

    fun showOneArticle(articleShort: Bundle)

    fun showWebViewArticle(articleShort: Bundle)
}
