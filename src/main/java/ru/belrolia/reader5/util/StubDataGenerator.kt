/*
 * Builds placeholder article lists from stub items, shaped one way when DeviceUtils.isTablet() is
 * true and another way otherwise, plus a list-mode variant. The single instance is reached through
 * the companion's instance property, which reads a nested holder object whose INSTANCE is created
 * on first access.
 */
package ru.belrolia.reader5.util

import com.DeviceUtils

import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem
import ru.belrolia.reader5.data.CardBlockItem
import ru.belrolia.reader5.data.StubItemTitle
import ru.belrolia.reader5.data.news.StubBigItemNewsList
import ru.belrolia.reader5.data.news.StubItemNewsList

class StubDataGenerator private constructor() {

    fun generate(): ArrayList<IArticle> {
        // Tablet layout: one horizontal block of 6 stubs (0..5 is inclusive), then a card block of
        // 11 stubs in which only the first shows its date.
        return if (DeviceUtils.isTablet()) {
            val items = ArrayList<IArticle>()
            val news = NewsHorizontalBlockItem(null)
            for (i in 0..5) {
                news.list.add(StubItemNewsList())
            }

            items.add(news)
            val cardItems = ArrayList<IArticle>()
            cardItems.add(StubItemNewsList().also { it.showDate = true })
            for (i in 0..9) {
                cardItems.add(StubItemNewsList())
            }

            items.add(CardBlockItem(cardItems))

            items
        } else {
            // Phone layout: title, 6-item horizontal block, title, then 11 loose stubs, 14 entries
            // in all.
            val items = ArrayList<IArticle>()
            items.add(StubItemTitle())
            val news = NewsHorizontalBlockItem(null)
            for (i in 0..5) {
                news.list.add(StubItemNewsList())
            }

            items.add(news)

            items.add(StubItemTitle())
            for (i in 0..10) {
                items.add(StubItemNewsList())
            }

            items
        }
    }

    /**
     * One big stub followed by 16 regular stubs, 17 entries.
     */
    fun generateListMode(): ArrayList<IArticle> {
        val items = ArrayList<IArticle>()
        items.add(StubBigItemNewsList())

        for (i in 0..15) {
            items.add(
                    StubItemNewsList()
            )
        }
        return items
    }

    object InstanceHolder {
        val INSTANCE = StubDataGenerator()
    }

    companion object {

        val instance: StubDataGenerator
            get() = InstanceHolder.INSTANCE
    }
}
