/*
 * Supplies ViewPager pages that each show one external media image in a rounded image view. Images
 * load through Universal Image Loader only when image loading is enabled. The Twitter and
 * Instagram switches and the click listener are read while each page is built, so they must be set
 * before pages are instantiated to affect them. Pages are recreated on every data change, and no
 * pager state is saved or restored.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter

import com.DeviceUtils
import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.data.article.body.ExternalMedia
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.shared.obsolete.CornerType

class ExternalMediaPagerAdapter(context: Context,
                                pData: ArrayList<ExternalMedia>) : PagerAdapter() {

    private var mListener: View.OnClickListener? = null
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The adapter's own list filled from the one passed in, so later changes to the caller's list
     * do not reach the pager.
     */
    private val mDatas = ArrayList<ExternalMedia>()

    private var mIsTwitterPager: Boolean = false
    private var mIsInstagramPager: Boolean = false

    init {
        mDatas.addAll(pData)
    }

    fun setTwitterPager() {
        mIsTwitterPager = true
    }

    fun setInstagramPager() {
        mIsInstagramPager = true
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun getItemPosition(obj: Any): Int {
        // POSITION_NONE makes the pager rebuild every page after notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE
    }

    override fun getPageWidth(position: Int): Float {
        // Phones show half-width pages, so two fit on screen, while tablets show one full-width
        // page.
        val DESIRED_PAGE_WIDTH = (if (DeviceUtils.isTablet()) 1f else 0.5f)
        return DESIRED_PAGE_WIDTH
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val imageLayout = inflater.inflate(R.layout.item_external_media, view, false)
        val imageView = imageLayout.findViewById<View>(R.id.item_external_media_enclosure_scaled_image_view) as RoundedImageView

        // Phones get 6 dp margins on both sides to separate the narrower pages.
        if (!DeviceUtils.isTablet()) {
            val params = imageView.layoutParams as RelativeLayout.LayoutParams
            val margin = DeviceUtils.dpToPx(6)
            params.rightMargin = margin
            params.leftMargin = margin
            imageView.layoutParams = params
        }
        imageView.setRatio(1.5)
        // Twitter pages set roundedCorners to 12 with the best-image corner radius, and Instagram
        // pages set it to 0. Any other pager keeps the view's defaults.
        if (mIsTwitterPager) {
            imageView.roundedCorners = 12
            imageView.cornerRadius = imageLayout.resources.getDimensionPixelSize(R.dimen.corner_radius_img_best)
        } else if (mIsInstagramPager) {
            imageView.roundedCorners = 0
        }

        val currentMedia = mDatas[position]
        // Media types 20 and 60 load the poster image, while every other type loads its source
        // URL.
        val referenceURL: String? = when {
            mDatas.isEmpty() -> null
            currentMedia.type != 20 && currentMedia.type != 60 -> currentMedia.sourceUrl
            else -> currentMedia.posterUrl
        }
        // Every page uses the first item's size. The orientation option below is true when that
        // item is taller than wide, for example height 800 and width 600.
        val height = mDatas[0].height
        val width = mDatas[0].width

        var imageLoadingListener: ExternalImageLoadingListener? = null
        // Twitter pages load without the loading listener.
        if (!mIsTwitterPager) {
            imageLoadingListener = ExternalImageLoadingListener(CornerType.NoneRounded, referenceURL, height, 1, 1)
        }

        if (isLoadingImage()) {
            val options = ImageLoaderHelper.instance.getConfigInjectImage(
                height > width
            )
            ImageLoader.getInstance().displayImage(
                referenceURL, imageView, options, imageLoadingListener
            )
        }

        // The layout itself is returned as the page key, which isViewFromObject compares by
        // equality and destroyItem removes.
        view.addView(imageLayout, 0)
        imageLayout.isClickable = true

        mListener?.let {
            imageLayout.setOnClickListener(it)
        }

        return imageLayout
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (view == obj)
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {

    }

    override fun saveState(): Parcelable? {
        return null
    }

    fun setListener(listener: View.OnClickListener?) {
        mListener = listener
    }
}
