/*
 * Feeds a RecyclerView with news items held in the inherited fullData list, turning each item into
 * a numeric view type, a holder and a fixed pixel size. getItemViewType classifies items through
 * getItemViewTypeBase. onCreateViewHolder builds holders through onCreateViewHolderBase and then
 * replaces the layout params of most types with ones from getLayoutParams. onBindViewHolder sends
 * each holder to its own bind call. setData replaces the list and remembers a trailing
 * NextPageItem, and binding that footer starts a background next-page load once for each new
 * footer.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.ArticleHelper
import com.DeviceUtils
import com.DimensionUtils
import com.FallbackHolder

import ru.belrolia.reader4.data.NativeAdsWrapper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader4.data.article.NewsBlockTitleItem
import ru.belrolia.reader4.data.article.NewsHorizontalBlockItem
import ru.belrolia.reader4.data.article.NextPageItem
import ru.belrolia.reader4.data.article.PinsFeedItem
import ru.belrolia.reader4.data.article.SpanItem
import ru.belrolia.reader4.data.article.body.SpaceItem
import ru.belrolia.reader5.data.AnalyticsEndListItemNewsList
import ru.belrolia.reader5.data.CardBlockItem
import ru.belrolia.reader5.data.StubItemTitle
import ru.belrolia.reader5.data.news.StubItemNewsList
import ru.belrolia.reader5.holder.HorCardRecyclerView
import ru.belrolia.reader5.holder.TitleStubHolder
import ru.belrolia.reader5.holder.VerCardHolder
import ru.belrolia.reader5.holder.VerStubHolder
import ru.belrolia.reader5.holder.news.AnalyticsEndListHolder
import ru.belrolia.reader5.holder.news.BestNewsItemFooterHolder
import ru.belrolia.reader5.holder.news.HorCardRecyclerViewVertCards
import ru.belrolia.reader5.holder.news.NewsBlockTitleItemHolder
import ru.belrolia.reader5.holder.news.NewsPinnedTagsHolder
import ru.belrolia.reader5.holder.news.VerCardHolderImage
import ru.belrolia.reader5.ui.fragment.FeedFragment
import ru.belrolia.reader5.util.ScreenUtils

/**
 * The context must be an Activity, because it is cast to one to read the orientation. That
 * orientation is stored and passed into onCreateViewHolderBase for the card holders.
 */
class NewsAdapter(context: Context, private val onClickListener: ArticleClickListener) :
    BasePinnedAdapter() {

    /**
     * In the shown code this flag is read only in getLayoutParams. On a portrait tablet, when it
     * is set, card-sized types take DimensionUtils.getCardWidthOffset as their width instead of a
     * width computed from the screen.
     */
    var IsHorizontalListVerticalCards = false

    /**
     * Last size data.
     *
     */
    private var mLastSize: Int? = null
    /**
     * Holds the NextPageItem that ended the list from the last setData call, or null when that
     * list did not end with one. startPreDownload dereferences it with !!, so it is called only
     * after this has been checked as non-null.
     */
    private var mDownloadData: NextPageItem? = null
    /**
     * Makes a footer start at most one load. It is set after startPreDownload runs and is
     * recomputed by every setData call.
     */
    private var isPreDownloadStarting = false
    private var orientation: Int = DeviceUtils.getOrientation(context as Activity)

    init {
        orientation = DeviceUtils.getOrientation(context as Activity)
    }

    /**
     * Returns null for a position at or past the end of fullData instead of throwing, and casts
     * the entry to IArticle.
     */
    fun getItem(position: Int): IArticle? {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        return if (fullData.size > position) {
            fullData[position] as IArticle?
        } else null
        // </editor-fold>
    }

    override fun getItemCount(): Int {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        return fullData.size
        // </editor-fold>
    }

    /**
     * The id is the item's hashCode widened to Long, so stable ids depend entirely on how the
     * item's class implements hashCode.
     */
    override fun getItemId(position: Int): Long {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        return fullData[position].hashCode().toLong()
        // </editor-fold>
    }

    /**
     * Every entry in fullData must be an IArticle, because this cast throws for anything else.
     */
    override fun getItemViewType(position: Int): Int {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        val article =
            fullData[position] as IArticle
        return getItemViewTypeBase(article)
        // </editor-fold>
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        val article =
            fullData[position] as IArticle
        // The view type is computed again here so the branches below can tell apart types that
        // share one holder class.
        val viewType = getItemViewType(position)
        // Both the plain card holder and the horizontal pager holder enter this branch, and the
        // checks inside decide which bind call applies.
        if (holder is VerCardHolder
            || holder is HorCardRecyclerView
        ) {
            // Only an ArticleShort shown in a VerCardHolder gets a row click listener, and a click
            // passes that same article to onClickListener.
            if (article is ArticleShort && holder is VerCardHolder) {
                holder.onBind(article, position)
                holder.itemView.setOnClickListener {
                    onClickListener.onClick(
                        article
                    )
                }
            } else if (viewType == TYPE_HORIZONTAL_PAGER) {
                (holder as HorCardRecyclerView).onBind(
                    article as NewsHorizontalBlockItem,
                    onClickListener
                )
            }
        } else if (holder is HorCardRecyclerViewVertCards) {
            // The top-stories pager uses the same NewsHorizontalBlockItem model as the plain
            // pager. It receives the listener so its inner cards can report clicks.
            holder.onBind(
                article as NewsHorizontalBlockItem,
                onClickListener
            )
        } else if (holder is VerStubHolder && article is StubItemNewsList) {
            // A stub binds only when both the holder and the item are stub types. Any other
            // pairing falls through to the view-type checks below.
            holder.onBind(article)
        } else if (viewType == TYPE_ITEM_TITLE) {
            (holder as NewsBlockTitleItemHolder).onBind(article as NewsBlockTitleItem)
        } else if (viewType == TYPE_ITEM_THE_END_LIST) {
            (holder as AnalyticsEndListHolder).onBind()
        } else if (viewType == TYPE_ITEM_PINNED_TAGS) {
            // A pinned-tags item whose tagsBodyItem is null is not bound at all.
            val pinsFeedItem = article as PinsFeedItem
            val tagsBodyItem = pinsFeedItem.tagsBodyItem
            if (tagsBodyItem != null) {
                (holder as NewsPinnedTagsHolder).onBind(tagsBodyItem)
            }
        } else if (viewType == TYPE_ITEM_FOOTER) {
            // Example: setData delivers a new footer, which leaves the flag false and
            // mDownloadData set. The first bind of the footer starts the load and sets the flag.
            // Later rebinds of the same footer while scrolling therefore start nothing more until
            // setData resets the flag.
            if (!isPreDownloadStarting) {
                if (mDownloadData != null) {
                    startPreDownload(position)
                    isPreDownloadStarting = true
                }
            }
            (holder as BestNewsItemFooterHolder).onBind(
                article as NextPageItem,
                position
            )
        }
        // </editor-fold>
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // <editor-fold defaultstate="expanded" desc="Implemenation">
        val vh = onCreateViewHolderBase(viewGroup.context, viewGroup, viewType, orientation)
        // The types listed here keep the layout params from their inflated XML. Every other type
        // gets params from getLayoutParams, including types built on a bare View such as
        // TYPE_ITEM_THE_END_LIST and FallbackHolder items.
        if (viewType != TYPE_ITEM_CARDS_BLOCK &&
            viewType != TYPE_ITEM_TITLE &&
            viewType != TYPE_ITEM_TITLE_STUB &&
            viewType != TYPE_HORIZONTAL_PAGER_VERTICAL_CARDS &&
            viewType != TYPE_ITEM_FOOTER &&
            viewType != TYPE_ITEM_PINNED_TAGS
        ) {
            val params =
                getLayoutParams(viewGroup.context, viewType)
            vh.itemView.layoutParams = params
        }
        return vh
        // </editor-fold>
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        // <editor-fold defaultstate="expanded" desc="Implemenation">
        super.onViewRecycled(holder)
        // </editor-fold>
    }

    /**
     * Replaces the whole contents of fullData with pDataList and redraws everything through
     * notifyDataSetChanged. It also decides whether the new trailing footer still needs its next
     * page loaded.
     */
    fun setData(
        pDataList: ArrayList<IArticle>,
        isRefresh: Boolean
    ) {
        // <editor-fold defaultstate="expanded" desc="Implemenation">
        mLastSize = fullData.size
        fullData.clear()
        fullData.addAll(pDataList)
        // This is true when the new list has the same number of items as the list it replaces.
        // mLastSize is assigned at the start of every call, so it holds the previous list's size.
        val isSameSize = if (mLastSize == null) false else mLastSize == pDataList.size
        if (pDataList.isNotEmpty() &&
            pDataList[pDataList.size - 1] is NextPageItem
        ) {
            // A footer counts as already handled when the list size did not change, or when it has
            // the same id as the previous footer, compared ignoring case. Example: a 20-item list
            // ending in footer "a" becomes a 40-item list ending in footer "b". The sizes differ
            // and the ids differ, so the flag becomes false and binding "b" starts its load. If
            // the 40 items still end in "a", the flag stays true.
            isPreDownloadStarting = if (isSameSize) true else mDownloadData != null &&
                    mDownloadData!!.id.equals(
                        (pDataList[pDataList.size - 1] as NextPageItem).id,
                        true
                    )
            mDownloadData = pDataList[pDataList.size - 1] as NextPageItem
        } else {
            // With no trailing footer there is nothing to preload, so both values are cleared and
            // the next footer that arrives starts fresh.
            mDownloadData = null
            isPreDownloadStarting = false
        }
        notifyDataSetChanged()
        // </editor-fold>
    }

    fun setFeedId(pFeedId: String?) {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        // </editor-fold>
    }

    /**
     * Start pre download.
     *
     * @param adapterPosition position for item.
     */
    private fun startPreDownload(adapterPosition: Int) {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        mDownloadData!!.isInProgress = true
        val complexId = mDownloadData!!.complexId
        val queryValue = mDownloadData!!.queryValue
        // loadNextPage runs on a new plain Thread so the bind call does not wait for it;
        // complexId and queryValue are both captured before start.
        val thread: Thread = object : Thread() {
            override fun run() {
                super.run()
                ArticleHelper.getInstance()
                    .loadNextPage(complexId, queryValue)
            }
        }
        thread.start()
        // </editor-fold>
    }

    /**
     * Returns sizes in pixels for each view type. Pagers, ads and uncovered types return early.
     * TYPE_ITEM, TYPE_ITEM_WITH_DATE, the stub types and the image types fall through to the
     * shared card sizing below. scrW values go through pxFromDp, so they are treated as dp, while
     * scrWPx is already in pixels.
     */
    private fun getLayoutParams(context: Context, viewType: Int): RecyclerView.LayoutParams {
        // <editor-fold defaultstate="expanded" desc="Implementation">
        if (viewType != TYPE_ITEM && viewType != TYPE_ITEM_WITH_DATE) {
            // The horizontal pager spans the full screen width in pixels and uses
            // DimensionUtils.getCardHeight for its height.
            if (viewType == TYPE_HORIZONTAL_PAGER) {
                val pagerHeight = DimensionUtils.getCardHeight()
                return RecyclerView.LayoutParams(ScreenUtils.scrWPx(), pagerHeight)
            }
            if (viewType != TYPE_ITEM_STUB &&
                viewType != TYPE_ITEM_WITH_DATE_STUB &&
                viewType != TYPE_ITEM_IMAGE &&
                viewType != TYPE_ITEM_IMAGE_FIRST_IN_BLOCK &&
                viewType != TYPE_ITEM_IMAGE_WITH_DATE
            ) {
                // Example on a portrait phone with scrW 360 and a density of 2: the width is
                // pxFromDp(178), which is 356 px, and the height is 356 × 1.65 = 587.4, truncated
                // to 587. In landscape, the screen width in pixels is split across
                // FeedFragment.numberColumns minus 2 dp.
                if (viewType == TYPE_ITEM_ADS_CARD) {
                    val adsCardWidth = if (DeviceUtils.isPortrait()) {
                        ScreenUtils.pxFromDp(context, (ScreenUtils.scrW(context) / 2 - 2).toFloat()).toInt()
                    } else {
                        ScreenUtils.scrWPx() / FeedFragment.numberColumns -
                                ScreenUtils.pxFromDp(context, 2f).toInt()
                    }
                    return RecyclerView.LayoutParams(adsCardWidth, (adsCardWidth * RATIO).toInt())
                }
                // The big ad is full screen width, and its height comes from the
                // big_ads_card_height dimension resource rather than from RATIO.
                if (viewType == TYPE_ITEM_ADS_BIG_CARD) {
                    val screenWidth = ScreenUtils.scrW(context)
                    val bigAdsHeight =
                        context.resources.getDimensionPixelSize(R.dimen.big_ads_card_height)
                    return RecyclerView.LayoutParams(
                        ScreenUtils.pxFromDp(context, screenWidth.toFloat()).toInt(),
                        bigAdsHeight
                    )
                }
                // Any other type gets the full screen width and a height of 1px
                return RecyclerView.LayoutParams(
                    ScreenUtils.pxFromDp(context, ScreenUtils.scrW(context).toFloat()).toInt(),
                    1
                )
            }
        }
        // decoratorWidth is one column of the pixel screen width minus 2 dp. halfScreenWidth is
        // half the dp screen width minus 4 dp, converted to pixels.
        val decoratorWidth: Int =
            ScreenUtils.scrWPx() / FeedFragment.numberColumns - ScreenUtils.pxFromDp(
                context,
                2f
            ).toInt()
        val halfScreenWidth =
            ScreenUtils.pxFromDp(context, ScreenUtils.scrW(context) / 2 - 4f).toInt()
        // Portrait cards derive their height from half the screen, and landscape cards derive it
        // from one column. Example with 360 dp at a density of 2: halfScreenWidth is 352 px and
        // the height is 580.8. A plain card gets 580. A dated or block-opening card adds 46 dp (92
        // px) before truncating, which gives 672. Tablets use DimensionUtils.getCardHeight
        // instead.
        val verCardHeight =
            (if (DeviceUtils.isPortrait()) halfScreenWidth else decoratorWidth) * RATIO
        val requestHeight = if (DeviceUtils.isTablet()) {
            DimensionUtils.getCardHeight()
        } else if (viewType != TYPE_ITEM && viewType != TYPE_ITEM_STUB && viewType != TYPE_ITEM_IMAGE) {
            // Cards with a date or opening a block get extra height
            (verCardHeight + ScreenUtils.pxFromDp(context, 46f).toInt()).toInt()
        } else {
            verCardHeight.toInt()
        }
        var requestWidth = decoratorWidth
        // Landscape keeps the column width. In portrait, a phone takes half the screen minus 4 dp.
        // A tablet takes the full screen minus 4 dp, or getCardWidthOffset when
        // IsHorizontalListVerticalCards is set.
        if (DeviceUtils.isPortrait()) {
            val verCardWidth: Int
            if (DeviceUtils.isTablet() &&
                IsHorizontalListVerticalCards
            ) {
                verCardWidth =
                    DimensionUtils.getCardWidthOffset()
            } else {
                verCardWidth =
                    ScreenUtils.pxFromDp(
                        context,
                        ScreenUtils.scrW(context) / (if (!DeviceUtils.isTablet()) 2 else 1) - 4f
                    ).toInt()
            }
            requestWidth = verCardWidth
        }
        return RecyclerView.LayoutParams(
            requestWidth,
            requestHeight
        )
        // </editor-fold>
    }

    companion object {
        // <editor-fold defaultstate="expanded" desc="Static">
        const val TAG = "NewsAdapter"
        /**
         * The view type ids only need to be distinct from one another. Their numeric order carries
         * no meaning in this code.
         */
        const val TYPE_UNKNOWN = 0
        const val TYPE_ITEM = 10
        const val TYPE_ITEM_WITH_DATE = 15
        const val TYPE_HORIZONTAL_PAGER = 30
        const val TYPE_HORIZONTAL_PAGER_VERTICAL_CARDS = 35
        const val TYPE_ITEM_STUB = 40
        const val TYPE_ITEM_WITH_DATE_STUB = 50
        const val TYPE_ITEM_IMAGE = 60
        const val TYPE_ITEM_IMAGE_FIRST_IN_BLOCK = 65
        const val TYPE_ITEM_IMAGE_WITH_DATE = 70
        const val TYPE_ITEM_TITLE = 110
        const val TYPE_ITEM_TITLE_STUB = 220
        const val TYPE_ITEM_FOOTER = 200
        const val TYPE_ITEM_THE_END_LIST = 210
        const val TYPE_ITEM_PINNED_TAGS = 230
        const val TYPE_ITEM_ADS_CARD = 80
        const val TYPE_ITEM_ADS_BIG_CARD = 90
        const val TYPE_ITEM_CARDS_BLOCK = 100
        const val TYPE_SPAN_GAP = 20
        /**
         * The height-to-width factor applied to card widths in getLayoutParams.
         */
        const val RATIO = 1.65f
        /**
         * Maps an item to a view type by checking its class in a fixed order, where the first
         * match wins. Item subtypes and flags then refine the result, and anything that matches no
         * check returns TYPE_UNKNOWN.
         */
        fun getItemViewTypeBase(item: IArticle): Int {
            // <editor-fold defaultstate="expanded" desc="Implementation">
            return if (item is NewsBlockTitleItem) {
                TYPE_ITEM_TITLE
            } else if (item is StubItemNewsList) {
                if ((item as StubItemNewsList).isShowDate) {
                    TYPE_ITEM_WITH_DATE_STUB
                } else {
                    TYPE_ITEM_STUB
                }
            } else if (item is StubItemTitle) {
                TYPE_ITEM_TITLE_STUB
            } else if (item is PinsFeedItem) {
                TYPE_ITEM_PINNED_TAGS
            } else if (item is NativeAdsWrapper) {
                // A native ad becomes a big card when getIntType returns 240 or when the device is
                // a tablet. Otherwise it becomes a regular ad card.
                if (item.getIntType() == 240 ||
                    DeviceUtils.isTablet()
                ) {
                    TYPE_ITEM_ADS_BIG_CARD
                } else {
                    TYPE_ITEM_ADS_CARD
                }
            } else if (item is NextPageItem) {
                TYPE_ITEM_FOOTER
            } else if (item is AnalyticsEndListItemNewsList) {
                TYPE_ITEM_THE_END_LIST
            } else if (item is ArticleShort) {
                // Media-like article types use the photo layout. For these, a shown date takes
                // precedence over first-in-block when choosing among the three image types.
                val shortArticle = item as ArticleShort?
                if (shortArticle!!.articleType == ArticleShort.ArticleType.PHOTOBOOK ||
                    shortArticle.articleType == ArticleShort.ArticleType.PODCAST ||
                    shortArticle.articleType == ArticleShort.ArticleType.VIDEO ||
                    shortArticle.articleType == ArticleShort.ArticleType.AUDIO ||
                    shortArticle.articleType == ArticleShort.ArticleType.POLL ||
                    shortArticle.articleType == ArticleShort.ArticleType.QUIZ ||
                    shortArticle.articleType == ArticleShort.ArticleType.CARTOON ||
                    shortArticle.articleType == ArticleShort.ArticleType.INFOGRAPHICS
                ) {
                    if (shortArticle.isShowDate) {
                        TYPE_ITEM_IMAGE_WITH_DATE
                    } else if (shortArticle.isFirstInBlock) {
                        TYPE_ITEM_IMAGE_FIRST_IN_BLOCK
                    } else {
                        TYPE_ITEM_IMAGE
                    }
                } else if (shortArticle.isShowDate) {
                    TYPE_ITEM_WITH_DATE
                } else if (shortArticle.isFirstInBlock) {
                    // A plain article that is first in a block also maps to TYPE_ITEM_WITH_DATE,
                    // so it gets the same holder and the extra 46 dp of height as a dated card.
                    TYPE_ITEM_WITH_DATE
                } else {
                    TYPE_ITEM
                }
            } else if (item is SpanItem || item is SpaceItem) {
                TYPE_SPAN_GAP
            } else if (item is NewsHorizontalBlockItem) {
                // A missing block, style or displayType falls back to an empty style, which gives
                // the plain pager. Only the exact value "top-stories" selects the pager with
                // vertical cards.
                val block = (item as NewsHorizontalBlockItem).block
                val blockStyle = block?.style
                val style = if (block != null && blockStyle != null) {
                    blockStyle.displayType ?: ""
                } else ""
                if ("top-stories" == style)
                    TYPE_HORIZONTAL_PAGER_VERTICAL_CARDS
                else
                    TYPE_HORIZONTAL_PAGER
            } else if (item is CardBlockItem) {
                TYPE_ITEM_CARDS_BLOCK
            } else {
                TYPE_UNKNOWN
            }
            // </editor-fold>
        }

        /**
         * Inflates the holder for a view type without attaching it to viewGroup. The stub and
         * vertical-card pager layouts are chosen by the current portrait state. Types with no
         * branch here, such as the ads, cards-block and span-gap types, get a FallbackHolder
         * around an empty View.
         */
        fun onCreateViewHolderBase(
            ctx: Context,
            viewGroup: ViewGroup?,
            viewType: Int,
            orientation: Int
        ): RecyclerView.ViewHolder {
            // <editor-fold defaultstate="expanded" desc="description">
            when (viewType) {
                TYPE_ITEM, TYPE_ITEM_WITH_DATE -> return VerCardHolder(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_vertical_news_adapter,
                        viewGroup,
                        false
                    ),
                    orientation
                )
                TYPE_ITEM_IMAGE, TYPE_ITEM_IMAGE_FIRST_IN_BLOCK, TYPE_ITEM_IMAGE_WITH_DATE -> return VerCardHolderImage(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_vertical_news_adapter_photo,
                        viewGroup,
                        false
                    ),
                    orientation
                )
                TYPE_HORIZONTAL_PAGER -> return HorCardRecyclerView(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_horizontal_list,
                        viewGroup, false
                    )
                )
                TYPE_HORIZONTAL_PAGER_VERTICAL_CARDS -> return HorCardRecyclerViewVertCards(
                    LayoutInflater.from(ctx).inflate(
                        if (DeviceUtils.isPortrait())
                            R.layout.item_horizontal_list_vert_cards else R.layout.item_horizontal_list_vert_cards_tablet,
                        viewGroup, false
                    )
                )
                TYPE_ITEM_STUB, TYPE_ITEM_WITH_DATE_STUB -> return VerStubHolder(
                    LayoutInflater.from(ctx).inflate(
                        if (DeviceUtils.isPortrait()) R.layout.item_vertical_news_adapter_stub
                        else R.layout.item_vertical_news_adapter_stub_tablet,
                        viewGroup, false
                    )
                )
                TYPE_ITEM_TITLE -> return NewsBlockTitleItemHolder(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_body_block_title_best,
                        viewGroup,
                        false
                    )
                )
                TYPE_ITEM_TITLE_STUB -> return TitleStubHolder(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_body_block_title_stub,
                        viewGroup,
                        false
                    )
                )
                TYPE_ITEM_FOOTER -> return BestNewsItemFooterHolder(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_news_main_feed_best_footer_adapter,
                        viewGroup,
                        false
                    ),
                    4
                )
                // The end-of-list marker is a bare View with no inflated params. getLayoutParams
                // gives it the full screen width and a height of 1 px.
                TYPE_ITEM_THE_END_LIST -> return AnalyticsEndListHolder(
                    View(ctx)
                )
                TYPE_ITEM_PINNED_TAGS -> return NewsPinnedTagsHolder(
                    LayoutInflater.from(ctx).inflate(
                        R.layout.item_news_pinned_tags,
                        viewGroup, false
                    )
                )
                else -> return FallbackHolder(
                    View(ctx)
                )
            }
            // </editor-fold>
        }
        // </editor-fold>
    }
}
