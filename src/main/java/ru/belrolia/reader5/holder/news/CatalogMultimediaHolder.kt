/*
 * Builds one card per feed of a catalog multimedia item inside the holder's left column and wires
 * every card to one shared click listener. onBind clears the column first, so rebinding a recycled
 * holder replaces the cards instead of stacking new ones under old ones. The companion helper
 * adjusts an item view's side margins apart from binding, and setScreenWidth only stores a width
 * in mScreenWidth.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.BaseViewHolder3
import com.DeviceUtils
import com.ItemCatalogMultimediaBinding

import ru.belrolia.reader5.data.catalog.CatalogMultimediaItem
import ru.belrolia.reader5.ui.view.CatalogMultimediaCardView
import ru.belrolia.reader5.util.ScreenUtils

open class CatalogMultimediaHolder(val binding: ItemCatalogMultimediaBinding) :
    BaseViewHolder3(binding.root) {

    private var mScreenWidth: Int = 0
    private val mPhoneMargin = 14

    fun onBind(pCatalogMultimediaItem: CatalogMultimediaItem, pFeedOnClickListener: View.OnClickListener) {
        // Clearing here keeps the number of cards equal to the number of feeds in the item being
        // bound.
        binding.multimediaItemLeftColumn.removeAllViews()
        DeviceUtils.isTablet()
        if (pCatalogMultimediaItem.feeds != null && pCatalogMultimediaItem.feeds.isNotEmpty()) {
            for ((index, item) in pCatalogMultimediaItem.feeds.withIndex()) {
                val feedItem = pCatalogMultimediaItem.feeds[index]
                val cardView = CatalogMultimediaCardView(itemView.context)
                // Section id and feed id are stored on the card because the shared OnClickListener
                // receives only the clicked view and needs them to tell cards apart.
                cardView.setTag(R.id.catalog_item_tag_section_id, item.sectionId)
                cardView.setTagFeedId(R.id.catalog_item_tag_feed_id, feedItem.feedId)
                cardView.setClickListener(pFeedOnClickListener)
                cardView.setTypeIcon(feedItem.feedId)
                cardView.setName(feedItem.name)
                // Cards whose feed id is "victorina" or "polls" get no background image; every
                // other feed loads its backgroundUrl.
                if (feedItem.feedId != "victorina" && feedItem.feedId != "polls") {
                    cardView.setImage(feedItem.backgroundUrl)
                }
                val layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                // The value is converted from 0 dp, so phones get zero vertical margins and other
                // devices get zero vertical padding.
                val heightPadding = ScreenUtils.pxFromDp(itemView.context, 0f).toInt()
                if (DeviceUtils.isPhone())
                    layoutParams.setMargins(0, heightPadding, 0, heightPadding)
                else cardView.setPadding(0, heightPadding, 0, heightPadding)
                cardView.layoutParams = layoutParams

                binding.multimediaItemLeftColumn.addView(cardView)
            }
        }
    }

    override fun setScreenWidth(screenWidth: Int) {
        mScreenWidth = screenWidth
    }

    companion object {

        /**
         * Sets start and end margins of MARGIN_TABLET dp, converted to pixels, only when
         * DeviceUtils.isTablet() returns false; the cast needs the item view to carry
         * RelativeLayout.LayoutParams, or it throws ClassCastException.
         */
        fun setupLayoutParamsForItemTabletList(pItemView: View, pPosition: Int) {
            if (DeviceUtils.isTablet()) {

            } else {
                val layoutParams = pItemView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginStart = ScreenUtils.pxFromDp(pItemView.context, MARGIN_TABLET.toFloat()).toInt()
                layoutParams.marginEnd = ScreenUtils.pxFromDp(pItemView.context, MARGIN_TABLET.toFloat()).toInt()
                pItemView.layoutParams = layoutParams
            }
        }

        const val MARGIN_TABLET = 100
    }
}
