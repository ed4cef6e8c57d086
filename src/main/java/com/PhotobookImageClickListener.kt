/*
 * Finds the pager inside photobookView and copies its PhotobookAdapter's pages, so the gallery
 * gets its own list. It then opens the gallery at selectedItem. If the pager has some other
 * adapter or none, the tap does nothing.
 */
package com

import africa.sputniknews.R
import androidx.viewpager.widget.ViewPager
import ru.belrolia.radioSp21.obsolete.gallery.GalleryViewPagerItemView
import ru.belrolia.radioSp21.obsolete.gallery.PhotobookView

/**
 * A tap on a photobook page opens the full-screen gallery with the photobook's media, at the page
 * shown.
 */
class PhotobookImageClickListener(private val photobookView: PhotobookView) : GalleryViewPagerItemView.ImageClickListener {

    override fun onImageClick() {
        val adapter = photobookView.findViewById<ViewPager>(R.id.galleryViewPager).adapter as? PhotobookAdapter ?: return
        val medias = ArrayList(adapter.pages)
        ContextActivityHelper.openGallery(photobookView.context, medias, photobookView.selectedItem)
    }
}
