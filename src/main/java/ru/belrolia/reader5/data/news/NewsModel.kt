/*
 * Read-only bundle of what a news screen shows, answering each INewsModel getter straight from a
 * constructor value. Only the feed, title and selected tab may be null. Tabs and news are non-null
 * lists, possibly empty, so callers need no null check for them.
 */
package ru.belrolia.reader5.data.news

import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.hs.Feed
import ru.belrolia.reader5.data.INewsModel
import ru.belrolia.reader5.data.ITopTab

/**
 * One screen of a news list: the feed it came from (null for placeholders and failures), the
 * section title, the top tabs with the selected one, and the rows.
 */
class NewsModel(
    private val feed: Feed?,
    private val title: String?,
    private val selectedTab: ITopTab?,
    private val tabs: List<ITopTab>,
    private val news: List<IArticle>
) : INewsModel {

    override fun getToolbarTitle(): String? = title

    override fun getCurrentFeed(): Feed? = feed

    override fun getTabs(): List<ITopTab> = tabs

    override fun getCurrentTabItem(): ITopTab? = selectedTab

    override fun getNews(): List<IArticle> = news
}
