/*
 * A PagerAdapter that builds one view per page when asked and removes it when the page is
 * destroyed. pages holds the media. getItem maps any pager position onto pages by remainder, which
 * lets getCount report Int.MAX_VALUE in infinite mode. getItemPosition returns POSITION_NONE, so
 * each notifyDataSetChanged from updateMedia drops and rebuilds all live pages.
 */
package com

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import ru.belrolia.radioSp21.obsolete.gallery.GalleryViewPagerItemView
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.ui.view.HackyViewPager

/**
 * Pages of a photobook inside an article: one GalleryViewPagerItemView per media, without zoom or
 * drag-to-close; a tap on a page goes to itemListener. With infinite on, the pages repeat without
 * end.
 */
class PhotobookAdapter(
    private val container: View,
    private val itemListener: GalleryViewPagerItemView.ImageClickListener?,
    private val pager: HackyViewPager?
) : PagerAdapter() {

    val pages = ArrayList<Media>()
    var infinite = false

    /**
     * When set, updateMedia replaces the pages; otherwise it adds the new ones after them.
     */
    var clearOnUpdate = false

    fun updateMedia(medias: ArrayList<Media>) {
        if (clearOnUpdate) {
            pages.clear()
        }
        pages.addAll(medias)
        notifyDataSetChanged()
    }

    /**
     * With 3 pages, position 7 maps to page 1, since 7 % 3 = 1.
     */
    fun getItem(position: Int): Any = pages[position % pages.size]

    /**
     * An empty list reports 0 even in infinite mode, so getItem is never asked for a page that
     * does not exist.
     */
    override fun getCount(): Int = if (infinite && pages.isNotEmpty()) Int.MAX_VALUE else pages.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = getItem(position)
        val itemView: View
        if (item is Media) {
            val pageView = GalleryViewPagerItemView(container.context)
            pageView.bindMedia(item, false)
            itemView = pageView
        } else {
            itemView = View(container.context)
        }
        // itemListener is read at tap time, so when it is null a tap does nothing.
        itemView.setOnClickListener { itemListener?.onImageClick() }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    /**
     * Pages are rebuilt whenever the media change.
     */
    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
