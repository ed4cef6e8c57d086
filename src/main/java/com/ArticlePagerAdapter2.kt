/*
 * Keeps a pager's article list, fills it with stub ad slots and turns each entry into an article
 * page or a native ad page. setArticles copies the input into both lists and then calls
 * addAdsForHtml, which inserts stubs into articles only, so originalArticles keeps the input
 * without ads. Every position used by getCount, getItem and the id lookups counts those stubs.
 */
package com

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import java.util.ArrayList
import ru.belrolia.reader4.data.NativeAdsWrapper
import ru.belrolia.reader4.data.StubNativeAdsWrapper
import ru.belrolia.reader4.data.article.ArticleFull
import ru.belrolia.reader4.data.article.IArticle

class ArticlePagerAdapter2(fragmentManager: FragmentManager?, context: Context?) : FragmentStatePagerAdapter(fragmentManager!!)
{
    val originalArticles: MutableList<Any?> = ArrayList()
    val articles: MutableList<Any?> = ArrayList()

    private val pendingItems: MutableList<Any?>
    fun release()
    {
    }

    // Inserts stub ad slots: the first after position 5, later ones at least five positions after the previous ad
    fun addAdsForHtml()
    {
        // Size is read once, so the loop visits only as many positions as there were items before
        // insertion, and each insert shifts later items right by one.
        val size = articles.size
        var lastPosition = -1
        for (position in 0 until size)
        {
            if ((articles[position] as IArticle?) !is NativeAdsWrapper)
            {
                if (lastPosition == -1 && position > 5)
                {
                    articles.add(position, StubNativeAdsWrapper(position, 240))
                } else if (lastPosition == -1 || position - lastPosition < 5)
                {
                    continue
                } else
                {
                    // With no earlier ads, a stub goes in at 6 and lastPosition becomes 6;
                    // positions 7 to 10 are skipped because the gap is under five, and the next
                    // stub goes in at 11.
                    articles.add(position, StubNativeAdsWrapper(position, 240))
                }
            }
            lastPosition = position
        }
    }


    override fun getCount(): Int
    {
        return articles.size
    }

    override fun getItem(i: Int): Fragment
    {
        // An ArticleFull gets an ArticleFragment; any other entry is cast to StubNativeAdsWrapper,
        // so a null or different entry throws.
        val article: IArticle? = articles[i] as IArticle?
        return if (article is ArticleFull) ArticleFragment.newInstance(article, i) else NativeAdFragment.newInstance((article as StubNativeAdsWrapper).getAdWrapperHashCode(), i)
    }

    override fun getItemPosition(`object`: Any): Int
    {
        // POSITION_NONE marks every existing page stale, so the pager rebuilds all pages after a
        // data change.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageTitle(i: Int): CharSequence
    {
        return ""
    }

    fun setArticles(articles: List<Any?>?)
    {
        this.articles.clear()
        articles?.let {
            this.articles.addAll(it)
        }
        originalArticles.clear()
        articles?.let {
            originalArticles.addAll(it)
        }
        addAdsForHtml()
    }

    /**
     * For [article a, stub, article b] and i = 1 this returns a, the nearest article at or before
     * i; it returns null if there is none.
     */
    fun getFirstArticleIdByIndex(i: Int): String?
    {
        var articleId: String? = null
        for ((j, `object`) in articles.withIndex())
        {
            if (j > i)
            {
                break
            }
            val article: ArticleFull? = if (`object` is ArticleFull) `object` else null
            if (article != null)
            {
                articleId = article.id
                if (i == j)
                {
                    break
                }
            }
        }
        return articleId
    }

    fun getIndexById(pId: String): Int
    {
        var index = -1
        for ((i, `object`) in articles.withIndex())
        {
            val article:ArticleFull? = if (`object` is ArticleFull) `object` else null
            if (article != null && pId.equals(article.id, true))
            {
                index = i
                break
            }
        }
        return index
    }

    init
    {
        pendingItems = ArrayList()
    }
}
