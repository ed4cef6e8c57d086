/*
 * Declares a catalog radio holder whose companion helper gives an item view 100 dp start and end
 * margins whenever the device is not reported as a tablet.
 */
package ru.belrolia.reader5.holder.news

import android.view.View
import android.widget.RelativeLayout

import com.AbstractLoaderBase
import com.BaseViewHolder3
import com.DeviceUtils

import ru.belrolia.reader5.data.catalog.CatalogRadioItem
import ru.belrolia.reader5.util.ScreenUtils

class CatalogRadioHolder(binding: AbstractLoaderBase) :
BaseViewHolder3(
    throw NullPointerException()) {
    val binding: AbstractLoaderBase? = null

    fun onBind(
        pCatalogRadioItem: CatalogRadioItem,
        pFeedOnClickListener: View.OnClickListener,
    ) {
        if (pCatalogRadioItem.feedsName != null) {
            throw NullPointerException()
        }
        throw NullPointerException()
    }

    fun recycle() {
    }

    companion object {
        const val MARGIN_TABLET = 100
        /**
         * The cast needs RelativeLayout.LayoutParams on the view, and the params are assigned back
         * to the view so the new margins take effect.
         */
        fun setupLayoutParamsForItemTabletList(pImageView: View, pPosition: Int) {
            if (!DeviceUtils.isTablet()) {
                val layoutParams = pImageView.layoutParams as RelativeLayout.LayoutParams
                // The literal 100f equals MARGIN_TABLET but does not read it, so changing the
                // constant leaves these margins as they are.
                layoutParams.marginStart = ScreenUtils.pxFromDp(pImageView.context, 100f).toInt()
                layoutParams.marginEnd = ScreenUtils.pxFromDp(pImageView.context, 100f).toInt()
                pImageView.layoutParams = layoutParams
            }
        }
    }
}
