/*
 * Shows an article photobook's media list from index 0 in the holder's root view; bindPhotobook
 * casts that view to PhotobookView and requires non-null medias, and throws if either fails.
 */
package com

import android.view.View
import androidx.fragment.app.Fragment
import ru.belrolia.radioSp21.obsolete.gallery.PhotobookView
import ru.belrolia.reader4.data.article.body.ArticlePhotobookItem

class PhotobookViewHolder(viewItem: View, parent: Fragment) : BaseViewHolder(viewItem) {
    private val view: View? = viewItem
    private val parentFragment: Fragment = parent


    fun bindPhotobook(pData: ArticlePhotobookItem)
    {
        val photobookView = view as PhotobookView
        photobookView.showMedia(pData.medias!!, 0)
    }
}
