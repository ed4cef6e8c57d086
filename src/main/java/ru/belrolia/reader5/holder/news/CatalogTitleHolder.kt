/*
 * Shows a catalog title or a news-block title in one text view. Both onBind overloads set the text
 * and then call initControls, so the scaled font and the separator width are reapplied on every
 * bind. The companion helper adds an end margin on devices not reported as tablets.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.BaseViewHolder3
import com.CatalogTitleBinding
import com.DeviceUtils

import ru.belrolia.reader4.data.article.NewsBlockTitleItem
import ru.belrolia.reader5.data.catalog.CatalogTitleItem
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class CatalogTitleHolder(val binding: CatalogTitleBinding) :
    BaseViewHolder3(binding.root) {

    private fun initControls() {
        binding.titleView.applyScaledFont(R.style.catalog_sp21_title_item_title)
        if (!DeviceUtils.isTablet()) {
            // The cast requires the separator to carry LinearLayout.LayoutParams; its width is
            // fixed at 100 dp only when isTablet() is false, otherwise the width from the layout
            // stays.
            val params: LinearLayout.LayoutParams = binding.catalogTitleSeparatorView.layoutParams as LinearLayout.LayoutParams
            params.width = ScreenUtils.pxFromDp(binding.catalogTitleSeparatorView.context, 100f).toInt()
            binding.catalogTitleSeparatorView.layoutParams = params
        }
    }


    fun onBind(pCatalogTitleItem: CatalogTitleItem) {
        binding.titleView.text = pCatalogTitleItem.title
        initControls()
    }

    fun onBind(pNewsTitleItem: NewsBlockTitleItem) {
        val title: String = pNewsTitleItem.title
        val sb = StringBuilder()
        sb.append(title)
        // A trailing " ›" marks a title that has a target list id or a target URL; for example,
        // "World" with a non-null targetUrl displays as "World ›".
        if (pNewsTitleItem.targetListId != null || pNewsTitleItem.targetUrl != null) {
            sb.append(" ›")
        }
        binding.titleView.text = sb.toString()
        initControls()
    }

    companion object {
        const val MARGIN_TABLET = 100
        fun setupLayoutParamsForItemTabletList(pItemView: View, pPosition: Int) {
            if (DeviceUtils.isTablet()) {} else {
                // Only marginEnd is set here, so the start margin keeps whatever value the layout
                // gave it.
                val layoutParams = pItemView.layoutParams as RelativeLayout.LayoutParams
                layoutParams.marginEnd =
                    ScreenUtils.pxFromDp(pItemView.context, MARGIN_TABLET.toFloat()).toInt()
                pItemView.layoutParams = layoutParams
            }
        }
    }
}
