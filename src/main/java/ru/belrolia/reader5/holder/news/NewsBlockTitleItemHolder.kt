/*
 * Shows a block heading in a news list: onBind copies the title into a text view looked up once at
 * construction and applies a scaled font style. The companion helper sets the item's width instead
 * of its margins.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.TextView

import com.BaseViewHolder3
import com.DeviceUtils

import ru.belrolia.reader4.data.article.NewsBlockTitleItem
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class NewsBlockTitleItemHolder(itemView: View) : BaseViewHolder3(itemView) {
  val blockTitle: TextView = itemView.findViewById(R.id.item_body_block_title_text_view_best)

  fun onBind(pData: NewsBlockTitleItem) {
    blockTitle.text = pData.title
    blockTitle.applyScaledFont(R.style.news_item_block_title)
  }

  companion object {
    const val MARGIN_TABLET: Int = 100

    // Sets the item width to the given value less 200dp
    fun setupLayoutParamsForItemTabletList(
          pItemView: View, pPosition: Int) {
      // When isTablet() is false and pPosition is positive, the width becomes pPosition minus the
      // pixel value of 200dp; for example, 1080 with 200dp at 400px gives 680.
      if (!DeviceUtils.isTablet() && pPosition > 0) {
        val layoutParams = pItemView.layoutParams
        layoutParams.width = pPosition -
            ScreenUtils.pxFromDp(pItemView.context, 200.0f).toInt()
        pItemView.layoutParams = layoutParams
      }
    }
  }
}
