/*
 * Keeps one mutable list of mixed items and maps each item's runtime class to a view type, then to
 * a holder and layout; binding picks its branch by the holder's class. setData replaces the whole
 * list and clears loadMoreCalledFlag, while binding an idle footer sets it. The flag therefore
 * stays true from the first footer bind until the next data arrives. After clearAll the list is
 * null, and getItemCount reports zero, so the RecyclerView asks for no positions.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ArticlesHeaderItem
import com.FallbackHolder
import com.SectionHeaderViewHolder
import com.TagsHeaderItem

import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.reader5.data.SearchTagsArticle
import ru.belrolia.reader5.holder.news.BestNewsItemFooterHolder
import ru.belrolia.reader5.holder.news.NewsItemSearchHolder
import ru.belrolia.reader5.holder.news.NewsTagsSearchHolder

/**
 * Adapter of the search results: a mixed list of section headers, found tags, articles and the
 * next-page footer. Articles open through the hosting activity (an ArticleSelectionListener), so
 * the context and the article parent source the screen passes are not kept.
 */
class FeedAdapter(context: Context, articleParentSource: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Made null by clearAll. setData and clearData use safe calls, so after that point they change
     * nothing but still notify the RecyclerView.
     */
    private var data: ArrayList<Any>? = ArrayList()

    /**
     * Only search results are shown by this adapter, with the search row layout.
     */
    var isSearch = false
        private set

    /**
     * Set while a next page is being loaded, so the screen takes the bundle that answers it.
     */
    var loadMoreCalledFlag = false

    fun setSearch(search: Boolean) {
        isSearch = search
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show here.
     */
    fun setData(list: ArrayList<Any>) {
        data?.clear()
        data?.addAll(list)
        // New data answers any pending load-more, so the flag goes back to false here.
        loadMoreCalledFlag = false
        notifyDataSetChanged()
    }

    /**
     * Unlike setData, this leaves loadMoreCalledFlag as it is.
     */
    fun clearData() {
        data?.clear()
        notifyDataSetChanged()
    }

    /**
     * After clearAll the adapter reports no items; it is not used again.
     */
    fun clearAll() {
        // Unlike clearData, no change is announced to the RecyclerView.
        data?.clear()
        data = null
    }

    fun close() {
        clearAll()
    }

    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * Ids come from each item's hashCode, so two items with equal hash codes share an id.
     */
    override fun getItemId(position: Int): Long = data!![position].hashCode().toLong()

    override fun getItemViewType(position: Int): Int {
        // when takes the first matching branch, so ArticleShort is tested last, and a subtype of
        // an earlier class would be shown as that earlier kind. Items of no listed class map to
        // TYPE_UNKNOWN.
        return when (data!![position]) {
            is TagsHeaderItem -> TYPE_TAGS_HEADER
            is ArticlesHeaderItem -> TYPE_ARTICLES_HEADER
            is SearchTagsArticle -> TYPE_TAGS
            is NextPageItem -> TYPE_FOOTER
            is ArticleShort -> TYPE_ARTICLE
            else -> TYPE_UNKNOWN
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            // Both header kinds share one holder and layout; onBindViewHolder tells them apart by
            // the item's class.
            TYPE_TAGS_HEADER, TYPE_ARTICLES_HEADER ->
                SectionHeaderViewHolder(inflater.inflate(R.layout.item_body_block_title, parent, false))
            TYPE_TAGS -> NewsTagsSearchHolder(inflater.inflate(R.layout.item_news_pinned_tags, parent, false))
            TYPE_FOOTER -> BestNewsItemFooterHolder(inflater.inflate(R.layout.item_news_main_feed_best_footer_adapter, parent, false))
            // The view type is passed on too, and only TYPE_ARTICLE reaches this branch.
            TYPE_ARTICLE -> NewsItemSearchHolder(inflater.inflate(R.layout.item_news_search_adapter, parent, false), viewType)
            else -> FallbackHolder(View(parent.context))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each cast below holds because the holder was created from getItemViewType for the item
        // at the same position.
        val item = data!![position]
        when (holder) {
            is SectionHeaderViewHolder -> holder.bindSectionTitle(item is TagsHeaderItem)
            is NewsTagsSearchHolder -> holder.onBind((item as SearchTagsArticle).tagsBodyItem)
            is NewsItemSearchHolder -> holder.onBind(item as ArticleShort, TYPE_ARTICLE)
            is BestNewsItemFooterHolder -> {
                // The footer asks for the next page itself on its first bind.
                if (!(item as NextPageItem).isInProgress) {
                    // Binding an idle footer sets the flag; a footer already in progress leaves
                    // the flag as it was.
                    loadMoreCalledFlag = true
                }
                holder.onBind(item, position)
            }
        }
    }

    /**
     * The view-type values only need to be distinct from each other.
     */
    companion object {
        private const val TYPE_UNKNOWN = 0
        private const val TYPE_TAGS_HEADER = 10
        private const val TYPE_ARTICLES_HEADER = 20
        private const val TYPE_TAGS = 30
        private const val TYPE_ARTICLE = 40
        private const val TYPE_FOOTER = 50
    }
}
