/*
 * Feeds a horizontal RecyclerView with article cards and stub placeholders, sizing each created
 * item from the device type, the screen size and how many articles were passed in. getItemViewType
 * maps each entry to a view type, onCreateViewHolder inflates the matching layout with the
 * computed LayoutParams, and onBindViewHolder fills the holder and forwards card clicks to the
 * ArticleClickListener. The list is copied once in init and not changed afterwards.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.BaseViewHolder3
import com.DeviceUtils
import com.DimensionUtils
import com.FallbackHolder
import java.util.ArrayList
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.IArticle
import ru.belrolia.reader5.data.news.StubItemNewsList
import ru.belrolia.reader5.holder.HorCardHolder
import ru.belrolia.reader5.holder.HorStubHolder
import ru.belrolia.reader5.holder.VerCardHolder

class HorCardRecyclerAdapter(context: Context, val pData: ArrayList<IArticle>, private val onClickListener: ArticleClickListener) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions and counts come from this copy, while cardMode reads pData itself.
     */
    private val mDatas = ArrayList<IArticle>()
    private val inflater: LayoutInflater

    init {
        inflater = LayoutInflater.from(context)
        mDatas.addAll(pData)
    }

    /**
     * Uses the size of pData: 1 gives OneCard, 2 gives TwoCards, and 0 or 3 and more give
     * ManyCards.
     */
    private fun cardMode(): CardMode {
        var cardMode: CardMode
        when (pData.size) {
            1 -> cardMode = CardMode.OneCard
            2 -> cardMode = CardMode.TwoCards
            else -> cardMode = CardMode.ManyCards
        }
        return cardMode
    }

    private fun getItemLayoutParams(viewGroup: ViewGroup): RecyclerView.LayoutParams {
        val layoutParams: RecyclerView.LayoutParams
        var newScreenWidth: Int
        var itemWidth = 0
        var itemHeight = 0
        var offsetStartEnd: Int
        itemHeight = DimensionUtils.getCardHeight()
        if (DeviceUtils.isTablet()) {
            itemWidth = DimensionUtils.getCardWidthOffset()
        } else {
            //56%
            if (DeviceUtils.getScreenWidth() < DeviceUtils.getScreenHeight()) {
                newScreenWidth = DeviceUtils.getScreenWidth()
            } else {
                newScreenWidth = DeviceUtils.getScreenHeight()
            }
            // Division runs before multiplication, so a 1080 px side gives 1080 / 100 = 10, then
            // 560, not 604.
            itemWidth = newScreenWidth / 100 * 56
        }
        if (cardMode() != CardMode.ManyCards) {
            if (cardMode() == CardMode.OneCard) {
                offsetStartEnd = viewGroup.context.resources.getDimensionPixelSize(R.dimen.best_feed_hor_list_item_start_end_margin)
                // A single card spans the screen width less the start/end margin, replacing the
                // tablet or phone width.
                itemWidth = DeviceUtils.getScreenWidth() - offsetStartEnd
            } else if (cardMode() == CardMode.TwoCards) {
                offsetStartEnd = viewGroup.context.resources.getDimensionPixelSize(R.dimen.best_feed_hor_list_two_item_start_end_margin)
                // With a 1080 px screen and a 40 px margin this gives 500, used only if larger
                // than the width found above.
                newScreenWidth = DeviceUtils.getScreenWidth() / 2 - offsetStartEnd
                if (itemWidth < newScreenWidth) {
                    itemWidth = newScreenWidth
                }
            } else {
                itemHeight = 0
            }
        }
        layoutParams = RecyclerView.LayoutParams(itemWidth, itemHeight)
        return layoutParams
    }

    /**
     * Returns null instead of throwing when position is at or past the end of the list.
     */
    fun getItem(position: Int): IArticle? {
        return if (mDatas.size > position) mDatas[position] else null
    }

    override fun getItemCount(): Int {
        return mDatas.size
    }

    /**
     * Any class other than the two listed gets TYPE_UNKNOWN, which onCreateViewHolder turns into
     * an empty FallbackHolder.
     */
    override fun getItemViewType(position: Int): Int {
        var type: Int

        val item = mDatas[position]
        when (item) {
            is ArticleShort -> type = TYPE_ITEM
            is StubItemNewsList -> type = TYPE_STUB_HOR_ITEM
            else -> type = TYPE_UNKNOWN
        }
        return type
    }

    /**
     * Only VerCardHolder and HorStubHolder instances are bound; other holders keep their inflated
     * content. The cast below throws unless an ArticleShort sits at that position.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VerCardHolder) {
            val holder = viewHolder as VerCardHolder
            val article = mDatas[position] as ArticleShort
            holder.onBind(article, position)
            holder.updateColors(position)
            holder.itemView.setClickable(true)
            // The listener captures the article bound here, so a click reports that article.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    onClickListener.onClick(article)
                }
            })
        } else if (viewHolder is HorStubHolder) {
            viewHolder.onBind()
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val baseViewHolder: BaseViewHolder3
        // Computed for every created holder, though the fallback view never receives them.
        val itemLayoutParams = getItemLayoutParams(viewGroup)
        when (i) {
            TYPE_ITEM -> {
                val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_horizontal_news_adapter, viewGroup, false)
                view.layoutParams = itemLayoutParams
                baseViewHolder = HorCardHolder(view, 1)
            }
            TYPE_STUB_HOR_ITEM -> {
                run {
                    // Phones (isTablet() true) get the layout without the tablet suffix and tablets
                    // get the tablet one.
                    val resId = if (DeviceUtils.isTablet()) R.layout.item_horizontal_news_adapter_stub else R.layout.item_horizontal_news_adapter_stub_tablet
                    val view = LayoutInflater.from(viewGroup.context).inflate(resId, viewGroup, false)
                    view.layoutParams = itemLayoutParams
                    baseViewHolder = HorStubHolder(view)
                }
            }
            else -> {
                baseViewHolder = FallbackHolder(View(viewGroup.context))
            }
        }
        return baseViewHolder
    }

    internal enum class CardMode {
        ManyCards, OneCard, TwoCards
    }

    companion object {
        /**
         * View type ids returned by getItemViewType and matched in onCreateViewHolder.
         */
        const val TYPE_ITEM = 10
        const val TYPE_STUB_HOR_ITEM = 20
        const val TYPE_UNKNOWN = 0
    }
}
