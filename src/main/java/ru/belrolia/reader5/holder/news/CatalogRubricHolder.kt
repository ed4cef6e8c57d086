/*
 * Fills the holder's left column with one text row per feed of a catalog rubric item, each row
 * tagged with its feed id and sharing one click listener. Rows for feeds that have a parent are
 * indented, which gives a two-level list. onBind clears the column before anything else and
 * returns early on a null or empty feed list, leaving the column blank. The companion helper sets
 * side margins on devices not reported as tablets.
 */
package ru.belrolia.reader5.holder.news

import androidx.core.content.ContextCompat
import africa.sputniknews.R

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.BaseViewHolder3
import com.DeviceUtils
import com.LocaleUtils
import com.RubricItemBinding

import ru.belrolia.radioSp21.textview.RegularSputnikTextView
import ru.belrolia.reader5.data.catalog.CatalogRubricItem
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class CatalogRubricHolder(

    val binding: RubricItemBinding) : BaseViewHolder3(binding.rootLayout) {
    private var mScreenWidth = 0
    fun onBind(pCatalogRubricItem: CatalogRubricItem,
                        pFeedOnClickListener: View.OnClickListener) {
        // Cleared before the early return so an empty item never shows rows left over from a
        // previously bound item.
        binding.leftColumn.removeAllViews()
        if (pCatalogRubricItem.feeds == null || pCatalogRubricItem.feeds.isEmpty()) {
            return
        }
        for (feedItem in pCatalogRubricItem.feeds) {
            val textView = RegularSputnikTextView(itemView.context)
            textView.setTextColor(ContextCompat.getColor(itemView.context,
                R.color.label_primary))
            // The feed id tag is how the shared listener, which only receives the clicked view,
            // tells which feed was tapped.
            textView.setTag(R.id.catalog_item_tag_feed_id, feedItem.feedId)
            textView.text = feedItem.name
            textView.setSingleLine(true)
            // Together with single-line mode, long feed names are cut with a trailing ellipsis
            // instead of wrapping onto a second line.
            textView.ellipsize = TextUtils.TruncateAt.END
            // In right-to-left locales the text is aligned to the right edge; otherwise the view's
            // default gravity stays.
            if (LocaleUtils.isRtl()) {
                textView.gravity = Gravity.RIGHT
            }
            if (DeviceUtils.isTablet()) {
                textView.applyScaledFont(R.style.catalog_sp21_rubric_item_title)

            } else {
                textView.applyScaledFont(R.style.catalog_sp21_rubric_item_title_tablet)
            }

            textView.setOnClickListener(pFeedOnClickListener)
            // Child feeds start 32 dp in and top-level feeds at 0 dp; for example, a feed with
            // hasParent() true gets 32 dp converted to pixels as its start offset.
            val paddingStart = if (feedItem.hasParent()) 32f else 0f
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            val heightPadding= ScreenUtils.pxFromDp(itemView.context, 10f).toInt()
            // On phones the indent and the 10 dp vertical spacing go into the layout margins; on
            // other devices the same values are applied as padding inside the text view.
            if (DeviceUtils.isPhone())
                layoutParams.setMargins(ScreenUtils.pxFromDp(itemView.context, paddingStart).toInt(),
                    heightPadding, 0, heightPadding)
            else textView.setPadding(ScreenUtils.pxFromDp(itemView.context,
                paddingStart).toInt(),
                heightPadding, 0, heightPadding)
            textView.layoutParams = layoutParams

            binding.leftColumn.addView(textView)
        }
    }

    override fun setScreenWidth(screenWidth: Int) {
        mScreenWidth = screenWidth
    }

    companion object {
        const val MARGIN_TABLET=100
        /**
         * Only when isTablet() returns false, sets start and end margins of MARGIN_TABLET dp; the
         * cast needs RelativeLayout.LayoutParams on the item view.
         */
        fun setupLayoutParamsForItemTabletList(pItemView: View, pPosition: Int) {
            if (DeviceUtils.isTablet()) {
            } else {
                val layoutParams = pItemView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginStart =
                    ScreenUtils.pxFromDp(pItemView.context,MARGIN_TABLET.toFloat()).toInt()
                layoutParams.marginEnd =
                    ScreenUtils.pxFromDp(pItemView.context, MARGIN_TABLET.toFloat()).toInt()
                pItemView.layoutParams = layoutParams
            }
        }
    }
}
