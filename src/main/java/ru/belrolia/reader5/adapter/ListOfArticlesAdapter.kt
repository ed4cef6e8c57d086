/*
 * Shows a list of articles, ads, titles, placeholders and a paging footer in a RecyclerView.
 * setData copies the items into the inherited fullData and scans them once to set the flags and
 * the breaking count. getItemViewType and getItemViewTypeBase read those fields to pick a view
 * type, onCreateViewHolder builds the matching holder, and onBindViewHolder binds only when the
 * holder class and the item class both match. When a NextPageItem footer is first bound after each
 * setData, a connectivity check runs, and if it passes the next page is loaded on a background
 * thread.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R

import android.app.Activity
import android.content.Context
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.CatalogTitleBinding
import com.DeviceUtils
import com.FallbackHolder
import com.InetCheckTask
import com.ArticleHelper
import com.ItemPopularArticleBinding
import com.ListOfArticlesBreakingBinding
import com.ListOfArticlesFeedBinding
import com.ListOfArticlesSmallBinding
import com.RadioListItemBinding

import ru.belrolia.reader4.data.NativeAdsWrapper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.NewsBlockTitleItem
import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.reader4.data.article.PinsFeedItem
import ru.belrolia.reader5.data.news.NewsDownloadItemModel
import ru.belrolia.reader5.data.news.StubBigItemNewsList
import ru.belrolia.reader5.data.news.StubItemNewsList
import ru.belrolia.reader5.holder.news.CatalogTitleHolder
import ru.belrolia.reader5.holder.news.HorCardStubHolder
import ru.belrolia.reader5.holder.news.ListNewsItemFooterHolder
import ru.belrolia.reader5.holder.news.ListOfArticlesBreakingHolder
import ru.belrolia.reader5.holder.news.ListOfArticlesFeedHolder
import ru.belrolia.reader5.holder.news.ListOfArticlesPopularHolder
import ru.belrolia.reader5.holder.news.ListOfArticlesRadioHolder
import ru.belrolia.reader5.holder.news.ListOfArticlesSmallHolder
import ru.belrolia.reader5.holder.news.NewsPinnedTagsHolder
import ru.belrolia.reader5.listener.ListOfArticlesFeedOnClickListener
import ru.belrolia.reader5.util.PlaceHolderUtilKt.setupLayoutParamsForPlaceholder

/**
 * The context must be an Activity: the first cast in init is outside the try block and throws
 * ClassCastException for any other Context.
 */
class ListOfArticlesAdapter
    (context: Context, private val onClickListener: ArticleClickListener) : BasePinnedAdapter() {

    // The last NewsDownloadItemModel found by setData, which compares each new one with it to
    // decide on auto-loading; startShowLoadNextPage marks it as in progress.
    var nextPageItem: NewsDownloadItemModel? = null
    private var mLastSize: Int? = null
    // Set when a NextPageItem footer is bound and read by startPreDownload; setData clears it so
    // the next footer can take its place.
    var mDownloadData: NextPageItem? = null

    // Count of ArticleShort items anywhere in the list whose block display type is "cheetah";
    // getItemViewTypeBase renders positions 0 to count-1 as breaking.
    private var numberOfBreaking = 0
    private var orientation: Int

    var hasArticles = false
    var hasPreviousBreaking = false
    var nextPageListener: View.OnClickListener? = null
    // The shorter side of the real display, so a 1080x2340 screen gives 1080 in either
    // orientation; stays 0 if the measurement throws.
    private var mScreenWidth = 0
    var feedId: String? = null
    var issuer = ""
    var feedTitle = ""
    var isPopular: Boolean = false
    var isFavorites: Boolean = false
    var isRadio = false

    var isMain = false
    var isFirstArticleList = false
    val stubImageMap: HashSet<ImageView> = HashSet()

    // Ensures at most one pre-download per data set; it is set even when the connectivity check
    // later fails, so no retry happens until the next setData.
    private var isPreDownloadStarting = false
    // True when setData finds a NewsDownloadItemModel that differs from the previous one, which
    // makes its footer holder click itself on bind.
    var isPreloadingEnabled = false
    // Set on the background loader thread just before loadNextPage; nothing in this class resets
    // it.
    var loadMoreCalledFlag = false

    init {
        orientation = DeviceUtils.getOrientation(context as Activity)

        try {
            val display = (context as Activity).windowManager.defaultDisplay
            val size = Point()
            display?.getRealSize(size)
            val width = size.x
            val height = size.y
            // Takes min(width, height), e.g. 2340x1080 in landscape gives 1080.
            mScreenWidth = if (width >= height) height else width

            orientation = DeviceUtils.getOrientation(context)
        } catch (ignore: Exception) {
        }

        indexOfPinnedTags = 1 // first pinned item
    }


    /**
     * Create new views (invoked by the layout manager)
     */
    @NonNull
    private fun onCreateViewHolderBase(
        @NonNull context: Context,
        @NonNull group: ViewGroup,
        @NonNull viewType: Int,
        @NonNull orientation: Int
    ): RecyclerView.ViewHolder {
        // Each case pairs with a value returned by getItemViewTypeBase; TYPE_SPAN_GAP, the ad
        // types and any unlisted ad intType reach the else branch and get an empty fallback View.
        return when (viewType) {
            TYPE_STUB -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_main_screen_stub_small, group, false)
                // The second argument marks the stub as small; onBindViewHolder reads it back
                // through isSmall to size the placeholder image.
                HorCardStubHolder(view, true)
            }

            TYPE_BIG_STUB -> {
                val view = LayoutInflater.from(context)
                    .inflate(R.layout.item_main_screen_stub_big, group, false)
                HorCardStubHolder(view, false)
            }

            TYPE_ITEM_FOOTER -> {
                val view = LayoutInflater.from(context)
                    .inflate(
                        R.layout.item_news_main_feed_best_footer_adapter,
                        group,
                        false
                    )
                // The listener is captured when the holder is created, so a later change to
                // nextPageListener does not reach footers that already exist.
                ListNewsItemFooterHolder(
                    view,
                    nextPageListener,
                    4
                )
            }

            TYPE_ITEM_PINNED_TAGS -> {
                val view = LayoutInflater.from(context).inflate(
                    R.layout.item_news_pinned_tags, group, false
                )
                NewsPinnedTagsHolder(view!!)
            }

            TYPE_ITEM_TITLE -> {
                val binding =
                    CatalogTitleBinding.inflate(
                        LayoutInflater.from(group.context)
                    )
                CatalogTitleHolder(binding)
            }

            TYPE_ITEM_BREAKING -> {
                val binding =
                    ListOfArticlesBreakingBinding.inflate(
                        LayoutInflater.from(group.context)
                    )
                ListOfArticlesBreakingHolder(binding)
            }
            TYPE_ITEM_RADIO -> {
                val binding = RadioListItemBinding.inflate(
                    LayoutInflater.from(group.context)
                )
                ListOfArticlesRadioHolder(binding)
            }
            TYPE_ITEM_SMALL -> {
                // One view type gives two holder classes depending on isPopular; onBindViewHolder
                // tells them apart by holder class.
                if (isPopular) {
                    val binding = ItemPopularArticleBinding.inflate(
                        LayoutInflater.from(group.context))
                    ListOfArticlesPopularHolder(binding)
                } else {
                    val binding = ListOfArticlesSmallBinding.inflate(
                        LayoutInflater.from(group.context))
                    ListOfArticlesSmallHolder(binding)
                }
            }

            TYPE_ITEM_FEED -> {
               val binding = ListOfArticlesFeedBinding.inflate(
                    LayoutInflater.from(group.context)
                )
                ListOfArticlesFeedHolder(binding)
            }

            TYPE_ITEM_UNKNOWN -> {
                val view = View(context)
                FallbackHolder(view)
            }
            else -> {
                val view = View(context)
                FallbackHolder(view)
            }
        }
    }

    /**
     * Checks the connection, then marks the next page item as loading and requests it in background.
     */
    private fun startPreDownload(position: Int) {
        // Runs the connectivity check on the "inetChecker" executor. If the network is down or no
        // footer data is set, it stops. Otherwise it marks the footer item as in progress,
        // refreshes the list so the footer shows loading, and starts a new thread that calls
        // loadNextPage with the item's complexId and queryValue.
        InetCheckTask { inetWorking: Boolean? ->
            if (!inetWorking!!) return@InetCheckTask
            // Reads the field once, because setData may null mDownloadData while the check is
            // running.
            val downloadData = mDownloadData ?: return@InetCheckTask
            downloadData.isInProgress = true
            val complexId = downloadData.complexId
            val queryValue = downloadData.queryValue
            notifyDataSetChanged()
            object : Thread() {
                override fun run() {
                    super.run()
                    loadMoreCalledFlag = true
                    ArticleHelper.getInstance()
                        .loadNextPage(complexId, queryValue)
                }
            }.start()
        }.executeOnThreadCustomExecutor("inetChecker", null as Void?)
    }

    // The article must not be null, or the !! throws; the whole list is redrawn rather than one
    // inserted row.
    fun addItem(article: IArticle?, position: Int) {
        fullData.add(position, article!!)
        notifyDataSetChanged()
    }

    fun deleteItem(position: Int) {
        fullData.removeAt(position)
        notifyDataSetChanged()
    }

    fun getItem(position: Int): IArticle? {
        // A position past the end gives null instead of throwing; a negative position still
        // throws.
        return if (fullData.size > position) fullData[position] else null
    }

    override fun getItemCount(): Int {
        return fullData.size
    }

    override fun getItemId(position: Int): Long {
        // The ID comes from the item's hashCode, so items that hash equally share an ID.
        return fullData[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val article: IArticle = fullData[position]
        // True only for position 0 of a plain feed, meaning not main, favorites, popular or radio.
        val isFirstArticle: Boolean = !isMain && !isFavorites && !isPopular &&  !isRadio &&
                position == 0
        return getItemViewTypeBase(
            article,
            position,
            numberOfBreaking,
            feedId,
            isMain,
            isRadio,
            isFirstArticle
        )
    }

    // Each branch needs both the right holder class and the right data class; any other pairing
    // binds nothing and leaves the recycled view as it was.
    override fun onBindViewHolder(@NonNull holder: RecyclerView.ViewHolder, position: Int) {
        val data: IArticle = fullData[position]

        if (holder is ListOfArticlesBreakingHolder && data is ArticleShort) {
            val itemLayout = holder.binding.breakingItemLayout
            val itemSeparator = holder.binding.itemBreakSeparatorView
            ListOfArticlesBreakingHolder.setupLayoutParamsForItemTabletList(
                itemLayout, itemSeparator, mScreenWidth
            )
            holder.onBind(data)
            holder.itemView.setOnClickListener { v: View? ->
                onClickListener.onClick(
                    data
                )
            }
        } else if (holder is ListOfArticlesFeedHolder && data is ArticleShort) {
            val imageView = holder.binding.feedItemImageView
            val titleLayout = holder.binding.feedItemTitleLayout
            val articleLayout = holder.binding.feedItemArticlesLayout
            ListOfArticlesFeedHolder.setupLayoutParamsForItemTabletList(
                imageView, titleLayout, articleLayout, mScreenWidth
            )
            holder.onBind(data)
            // Feed items use their own ListOfArticlesFeedOnClickListener instead of the adapter's
            // onClickListener.
            holder.itemView.setOnClickListener(ListOfArticlesFeedOnClickListener())
        } else if (holder is ListOfArticlesSmallHolder && data is ArticleShort) {
            val itemLayout = holder.binding.smallItemLayout
            val itemSeparator = holder.binding.itemSmallSeparatorView
            ListOfArticlesSmallHolder.setupLayoutParamsForItemTabletList(
                itemLayout, itemSeparator, mScreenWidth
            )
            holder.onBind(data)
            holder.itemView.setOnClickListener { v: View? ->
                onClickListener.onClick(
                    data
                )
            }
        } else if (holder is ListOfArticlesPopularHolder && data is ArticleShort) {
            val popularItemLayout = holder.binding.popularItemLayout
            ListOfArticlesPopularHolder.setupLayoutParamsForItemTabletList(
                popularItemLayout, mScreenWidth
            )
            // The popular holder gets an index shifted down by one, so the item at adapter
            // position 1 is bound with 0.
            val pos = position - 1
            holder.onBind(data, pos)
            holder.itemView.setOnClickListener { v: View? ->
                onClickListener.onClick(
                    data
                )
            }
        }  else if (holder is ListOfArticlesRadioHolder && data is ArticleShort) {
            val radioItemLayout = holder.binding.radioItemLayout
            ListOfArticlesRadioHolder.setupLayoutParamsForItemTabletList(
                radioItemLayout, mScreenWidth
            )
            holder.onBind(data)
            holder.itemView.setOnClickListener { v: View? ->
                onClickListener.onClick(
                    data
                )
            }
        } else if (holder is CatalogTitleHolder && data is NewsBlockTitleItem) {
            val catalogItemLayout = holder.binding.catalogTitleLayout
            CatalogTitleHolder.setupLayoutParamsForItemTabletList(
                catalogItemLayout, mScreenWidth
            )
            holder.onBind(data)
            // Title clicks go to a different onClick overload, which also receives the clicked
            // view and the issuer taken from the first article in setData.
            holder.itemView.setOnClickListener { v: View? ->
                onClickListener.onClick(
                    holder.itemView, issuer, data
                )
            }
        } else if (holder is NewsPinnedTagsHolder && data is PinsFeedItem) {
            val tagsBodyItem = data.tagsBodyItem
            if (tagsBodyItem != null) {
                holder.onBind(tagsBodyItem)
            }
        } else if (holder is ListNewsItemFooterHolder) {
            // A NextPageItem is kept as mDownloadData and starts the pre-download once. Any other
            // data in this holder is cast to NewsDownloadItemModel, which throws if it is neither.
            if (data is NextPageItem) {
                holder.onBind(position, data)
                mDownloadData = data
                if (!isPreDownloadStarting) {
                    startPreDownload(position)
                    isPreDownloadStarting = true
                }
            } else {
                holder.onBind(position, data as NewsDownloadItemModel)
                // Auto-clicks the footer to load more, but only when setData has just found a new
                // download item.
                if (isPreloadingEnabled) {
                    holder.delayedClick()
                }
            }
        } else if (holder is HorCardStubHolder) {
            // Registers the stub's image so that onViewDetachedFromWindow can clear it later.
            stubImageMap.add(holder.getImageView())
            holder.onBind()
            setupLayoutParamsForPlaceholder(
                holder.getImageView(), holder.isSmall
            )
        }
    }

    /**
     * Inflate the container depending on the viewType
     */
    @NonNull
    override fun onCreateViewHolder(
        @NonNull parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val context = parent.context
        return onCreateViewHolderBase(context, parent, viewType, orientation)
    }

    override fun onDetachedFromRecyclerView(@NonNull recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(@NonNull holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // Detaching any holder, not just a stub, clears every registered stub image and empties
        // the set.
        if (stubImageMap.size > 0) {
            for (img: ImageView in stubImageMap) {
                img.setImageDrawable(null)
            }
            stubImageMap.clear()
        }

    }

    override fun onViewRecycled(@NonNull holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    // The order of steps matters: fullData must be replaced before the scans, and the scans must
    // finish before notifyDataSetChanged so that getItemViewType sees the new flags.
    fun setData(pDataList: List<IArticle>, isMain: Boolean) {
        mLastSize = fullData.size
        fullData.clear()
        fullData.addAll(pDataList)
        for (article in fullData) {
            if (article is NewsDownloadItemModel) {
                // If the list still holds the same NewsDownloadItemModel as before, this gives
                // false, so rebinding its footer does not click it again.
                isPreloadingEnabled = article != nextPageItem
                nextPageItem = article
                break
            }
        }
        isRadio= false
        hasArticles = false
        isFirstArticleList = false
        // Only the first ArticleShort sets issuer, isRadio and isFirstArticleList; the loop breaks
        // after it.
        for (article in fullData) {
            if (article is ArticleShort) {
                val shortNews = article
                issuer = shortNews.issuer
                hasArticles = true
                if (shortNews.block != null &&
                    shortNews.block!!.style != null &&
                    "tracklist".equals(shortNews.block!!.style!!
                            .displayType, true)
                ) {
                    isRadio = true
                }
                else if (shortNews.articleType ==  ArticleShort.ArticleType.LIST) {
                    isFirstArticleList = true
                }
                break
            }
        }
        this.isMain = isMain

        // Every "cheetah" article is counted, wherever it sits. With two of them, the ArticleShort
        // items at positions 0 and 1 render as breaking even if the cheetah articles are further
        // down.
        numberOfBreaking = 0
        for (article in fullData) {
            if (article is ArticleShort) {
                val short = article
                if (short.block != null &&
                    (short.block!!.style != null &&
                            "cheetah".equals(short.block!!.style!!
                                    .displayType, true))
                ) {
                    ++numberOfBreaking
                }
            }
        }

        // Resets the pre-download state so that the footer of the new data can start its own load.
        mDownloadData = null
        isPreDownloadStarting = false

        notifyDataSetChanged()

        // With no ArticleShort in the list, hasPreviousBreaking keeps its earlier value.
        if (hasArticles) {
            hasPreviousBreaking = !isPopular && !isFavorites && numberOfBreaking > 0
        }
    }

    // Marks the stored download item as in progress and redraws only its row, found by searching
    // fullData from the end.
    fun startShowLoadNextPage() {
        val i = nextPageItem
        if (i != null) {
            i.isInProgress = true
            notifyItemChanged(fullData.lastIndexOf(i))
        }
    }

    companion object {
        const val TAG = "MainScreenAdapter"

        const val TYPE_ITEM_UNKNOWN = 0
        const val TYPE_ITEM_SMALL = 10
        const val TYPE_SPAN_GAP = 20
        const val TYPE_STUB = 30
        const val TYPE_BIG_STUB = 40
        const val TYPE_ITEM_BREAKING = 60
        const val TYPE_ITEM_TITLE = 50
        const val TYPE_ITEM_FEED = 70
        const val TYPE_ITEM_RADIO = 80
        const val TYPE_ITEM_FOOTER = 200
        const val POPULAR_FEED_ID = "popular"
        const val TYPE_ITEM_PINNED_TAGS = 220
        const val TYPE_ITEM_ADS = 230
        const val TYPE_ITEM_ADS_BIG_CARD = 240

        /**
         * Type choice by item class: ads return their own intType and titles return
         * TYPE_ITEM_TITLE. For ArticleShort, a LIST article at position 1 becomes a feed card when
         * there is no breaking item, even in radio mode. Otherwise breaking wins over radio, radio
         * wins over LIST, and anything else is small. Example: with numberOfBreaking 2, a LIST
         * article at position 1 is BREAKING, and with 0 it is FEED. The isFirstItem argument is
         * not read.
         */
        fun getItemViewTypeBase(
            item: IArticle, position: Int, numberOfBreaking: Int,
            feedId: String?, isMain: Boolean, isRadio: Boolean, isFirstItem: Boolean
        ): Int {
            var viewType: Int
            when (item) {
                is NativeAdsWrapper -> {
                    return item.intType
                }
                is NewsBlockTitleItem -> {
                    return TYPE_ITEM_TITLE
                }
                is ArticleShort -> {
                    // Breaking depends only on position: with a count of 3, positions 0, 1 and 2
                    // qualify.
                    val isBreaking: Boolean = numberOfBreaking > 0 && position < numberOfBreaking
                    if (numberOfBreaking == 0 && position == 1 &&
                        item.articleType ==
                        ArticleShort.ArticleType.LIST
                    ) {
                        return TYPE_ITEM_FEED
                    }
                    else if (isBreaking) {
                        return TYPE_ITEM_BREAKING
                    }
                    else if (isRadio) {
                        return TYPE_ITEM_RADIO
                    }
                    else if (item.articleType ==
                        ArticleShort.ArticleType.LIST
                    ) {
                        return TYPE_ITEM_FEED
                    }
                    else {
                        return TYPE_ITEM_SMALL
                    }
                }
                is PinsFeedItem -> {
                    viewType = TYPE_ITEM_PINNED_TAGS
                }
                is NewsDownloadItemModel, is NextPageItem -> {
                    viewType = TYPE_ITEM_FOOTER
                }
                is StubItemNewsList -> {
                    viewType = TYPE_STUB
                }
                is StubBigItemNewsList -> {
                    viewType = TYPE_BIG_STUB
                }
                else -> {
                    // Unmatched item classes get TYPE_SPAN_GAP, which onCreateViewHolderBase turns
                    // into an empty fallback view.
                    viewType = TYPE_SPAN_GAP
                }
            }
            return viewType
        }
    }
}
