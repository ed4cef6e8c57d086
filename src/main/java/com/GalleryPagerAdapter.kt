/*
 * Builds pager pages from a list of items: each Media item becomes a GalleryViewPagerItemView
 * whose clicks go to itemListener, and any other item becomes an empty View. When dismissEnabled
 * is set, touches on a page's main image go through onMediaTouch. It feeds the zoom attacher and
 * locks pager swiping while zoomed. It also lets an unzoomed image be dragged vertically while the
 * blurred background fades, and on release it either finishes the activity or animates the image
 * back. The drag state lives in the adapter, so all pages share it, and setItems must run before
 * any page is created because it supplies the context.
 */
package com

import ru.belrolia.reader5.util.ScreenUtils
import africa.sputniknews.R
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import ru.belrolia.radioSp21.obsolete.gallery.GalleryViewPagerItemView
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.ui.view.HackyViewPager
import kotlin.math.abs

class GalleryPagerAdapter(
    private val container: View,
    private val itemListener: GalleryViewPagerItemView.ImageClickListener?,
    private val pager: HackyViewPager?
) :
    PagerAdapter() {

    private var context: Context? = null

    private val tag = GalleryPagerAdapter::class.java.simpleName
    private val itemList = mutableListOf<Any>()
    /**
     * Filled by createItemView for Media pages only; entries stay after destroyItem removes the
     * view and are dropped only by clearCaches.
     */
    private val viewsByPosition = hashMapOf<Int, View>()
    private val viewCache = arrayListOf<View>()

    /**
     * Half the screen height in pixels, taken once at construction; it is the divisor that scales
     * drag distance so that half a screen maps to 255.
     */
    private val screenHalfHeight = ScreenUtils.getScreenHeight(container.context) / 2.0
    private var startY = 0f
    private var startX  = 0.0f
    private var lastX  = 0.0f
    private var lastY  = 0.0f
    private var currentY = 0.0f
    var dismissEnabled = true
    var zoomEnabled = false

    companion object {
        private const val FIRST_PAGE_INDEX = 1
    }

    /**
     * Gap between the image's y and the finger's raw y at ACTION_DOWN, so a move keeps the image
     * at the same place under the finger.
     */
    private var touchOffsetY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createItemView(position)
        (container as ViewPager).addView(view)

        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
        container.removeView(view as View)
    }

    fun clearCaches() {
        viewsByPosition.clear()
        viewCache.clear()
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    override fun getCount(): Int {
        return itemList.size
    }

    override fun getPageTitle(position: Int): CharSequence {
        return ""
    }

    fun setItems(items: List<Any>?) {
        // The context is taken even when items is null; a null list leaves the current items and
        // pages untouched.
        context = container.context
        items?.let {
            itemList.clear()
            itemList.addAll(it)
            notifyDataSetChanged()
        }
    }

    fun getItems(): List<Any> {
        return itemList
    }

    fun getItem(position: Int): Any {
        return itemList[position]
    }

    /**
     * Page keys are views, which are never in itemList, so every page is recreated when the
     * data changes.
     */
    override fun getItemPosition(item: Any): Int {
        return PagerAdapter.POSITION_NONE
    }

    /**
     * Last drag distance from onMediaTouch on the 0..255 scale; closeIfDraggedFar compares it with
     * 70, and resetPosition does not clear it.
     */
    private var overlayAlpha: Int = 0
    fun createItemView(position: Int) : View {
        val item = itemList[position]
        val itemView: View

        when (item) {
            is Media -> {
                // The context is only set by setItems, so creating a page before that throws.
                val viewPagerItemView = GalleryViewPagerItemView(context!!)
                itemView = viewPagerItemView
                if (dismissEnabled) {
                    attachTouchListener(viewPagerItemView)
                }else{
                    itemView.isFocusable = true
                }
                itemView.isClickable = true
                itemView.setOnClickListener{onItemClick(it)}
                viewPagerItemView.bindMedia(item, zoomEnabled)
                viewsByPosition[position] = itemView
            }
            else -> {
                itemView = View(context!!)
            }
        }
        return itemView
    }

    private fun onItemClick(v: View) {
        itemListener?.onImageClick()
    }

    fun getBlurredBackground() : Drawable?{
        return container.findViewById<RelativeLayout>(R.id.blurredLayout).background
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun attachTouchListener(galleryItemView: GalleryViewPagerItemView?) {
        // The attacher must exist before onMediaTouch reads mAttacher; setting alpha 255 here also
        // makes the shared blurred background opaque again whenever a page is built.
        galleryItemView?.initAttacher()
        setBackgroundAlpha(galleryItemView, 255)
        val halfHeight = screenHalfHeight
        val mainImageView = galleryItemView!!.mainImageView!!
        mainImageView.setOnTouchListener { touchedView, event ->
            onMediaTouch(galleryItemView, mainImageView, halfHeight, touchedView, event)
        }
    }

    private fun setBackgroundAlpha(viewPagerItemView: GalleryViewPagerItemView?, alpha : Int){
        getBlurredBackground()!!.alpha = alpha
        viewPagerItemView?.mainImageView?.imageAlpha = alpha
    }

    private fun onMediaTouch(
        viewPagerItemView: GalleryViewPagerItemView,
        mediaView: View,
        halfHeight: Double,
        touchedView: View,
        event: MotionEvent
    ): Boolean {
        val mediaAttacher = viewPagerItemView.mAttacher!!
        // Zoom is turned back on only at scale 1 with no drag fade pending, because a vertical
        // drag switches it off below.
        if(mediaAttacher.getScale() == 1F && overlayAlpha == 0) mediaAttacher.setZoomable(true)
        pager?.setSwipeLocked(isZoomedIn(viewPagerItemView))
        mediaAttacher.onTouch(touchedView, event)
        if (event.pointerCount > 1) return false

        if (startY == 0f) {
            startY = mediaView.y
        } else if (mediaView.y != startY) {
            // Example: with a 2000 px screen and a 2000 px tall image, y 0 gives yDiff 1000 and
            // overlayAlpha 0. A y of 300 (or -300, because of abs) gives yDiff 700 and (1000 -
            // 700) * 255 / 1000 = 76, which fades the background to 179 and would close the
            // gallery on release.
            val imageCurrentY = abs(mediaView.y)
            val yDiff = -imageCurrentY.toDouble() + mediaView.height / 2
            overlayAlpha = ((screenHalfHeight - yDiff) * 255).toInt() / halfHeight.toInt()
            if (startY != 0f && overlayAlpha < 255) {
                if (viewPagerItemView.mAttacher!!.getScale() == 1F) {
                    val remaining = 255 - overlayAlpha
                    if (remaining >= 0) {
                        setBackgroundAlpha(viewPagerItemView, remaining)
                    }
                }
            }
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // startX and lastY hold the DOWN position; they stay fixed through the gesture and
                // are the baseline for the MOVE and UP comparisons.
                touchOffsetY = mediaView.y - event.rawY
                startX = event.x
                lastY = event.y
            }

            MotionEvent.ACTION_MOVE-> {
                mediaView.let {
                    // Compares the movement since DOWN using the current event's position.
                    if (abs(startX - event.x) < abs(lastY - event.y)) {
                        // The image follows the finger only at scale 1, and zoom is switched off
                        // so the attacher does not also act on the drag.
                        val resultY = event.rawY + touchOffsetY
                        if (viewPagerItemView.mAttacher!!.getScale() == 1F) {
                            mediaView.y = resultY
                            viewPagerItemView.mAttacher!!.setZoomable(false)
                        }
                    }
                }
            }
            // At release, a mostly vertical drag with any horizontal movement snaps back without
            // the close check; otherwise an unzoomed image closes when overlayAlpha is over 70 and
            // snaps back if it is not.
            MotionEvent.ACTION_UP -> {
                lastX = event.x
                currentY = event.y
                val xDiff = lastX - startX
                val yDiff = currentY - lastY
                if (abs(xDiff) > 0f && abs(xDiff) < abs(yDiff)) {
                    if (!isZoomedIn(viewPagerItemView)) {
                        resetPosition(viewPagerItemView)
                        return false
                    }
                }
                if (!isZoomedIn(viewPagerItemView)) {
                    if (closeIfDraggedFar(viewPagerItemView)) return false
                    resetPosition(viewPagerItemView)
                }
            }
            else -> {
                // Other single-pointer actions, such as ACTION_CANCEL, follow the UP path, except
                // that the mostly vertical case returns without resetting.
                lastX = event.x
                currentY = event.y
                val xDiff = lastX - startX
                val yDiff = currentY - lastY
                if (abs(xDiff) > 0f && abs(xDiff) < abs(yDiff)) {
                    if (!isZoomedIn(viewPagerItemView)) return false
                }
                if (!isZoomedIn(viewPagerItemView)) {
                    if (closeIfDraggedFar(viewPagerItemView)) return false
                    resetPosition(viewPagerItemView)
                }
            }
        }
        return true
    }

    private fun closeIfDraggedFar(viewPagerItemView: GalleryViewPagerItemView): Boolean {
        if (overlayAlpha > 70) {
            // Hides the page at once and finishes the hosting activity; the cast needs the page's
            // context to be an AppCompatActivity.
            viewPagerItemView.animate().alpha(0f).duration = 0
            (viewPagerItemView.context as AppCompatActivity).finish()
            return true
        }
        return false
    }

    private fun isZoomedIn(viewPagerItemView: GalleryViewPagerItemView): Boolean = viewPagerItemView.mAttacher!!.getScale() != 1F

    @SuppressLint("ClickableViewAccessibility")
    private fun resetPosition(viewPagerItemView: GalleryViewPagerItemView) {
        // Unless the image is zoomed, this re-enables zoom, animates the image back to startY over
        // 100 ms, sets startY to 0 so the next touch records a new rest position, and restores
        // full opacity.
        val view = viewPagerItemView.mainImageView!!
        val actualY = view.y
        if (!isZoomedIn(viewPagerItemView)) {
            viewPagerItemView.mAttacher!!.setZoomable(true)
            with(view) {
                if (actualY != startY) {
                    this.animate().y(startY).setDuration(100).start()
                }
            }
            startY = 0f
            setBackgroundAlpha(viewPagerItemView, 255)
        }
    }
}
