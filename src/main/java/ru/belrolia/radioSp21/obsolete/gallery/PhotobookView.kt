package ru.belrolia.radioSp21.obsolete.gallery

import africa.sputniknews.R

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import de.greenrobot.event.EventBus
import com.PageSelectedEvent
import com.PhotobookAdapter
import com.PhotobookImageClickListener

import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.ui.view.HackyViewPager

class PhotobookView : RelativeLayout {

    private var imageCounter: TextView? = null
    private var goBackButton: ImageView? = null
    private var copyrightText: TextView? = null
    private var galleryViewPager: HackyViewPager? = null
    private var adapter: PhotobookAdapter? = null
    /**
     * Property initializers run before the constructor bodies, so this listener already exists
     * when initViews hands it to the adapter.
     */
    val imageClickListener: GalleryViewPagerItemView.ImageClickListener = PhotobookImageClickListener(this)

    /**
     * Falls back to 0 when the pager is missing.
     */
    val selectedItem: Int
        get() = galleryViewPager?.getCurrentItem()?:0

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    internal fun setEncDescription(media: Media?) {
        val encDescription = SpannableStringBuilder()
        if (media != null && !TextUtils.isEmpty(media.copyright)) {
            encDescription.append("© ")
            encDescription.append(media.copyright)
        }

        copyrightText?.text = encDescription
        val pages = adapter!!.pages
        imageCounter?.text = "${pages.indexOf(media) + 1} ${context.resources.getString(R.string.quiz_result_of)} ${pages.size}"
    }

    fun initViews(context: Context) {
        val inflate = LayoutInflater.from(context).inflate(R.layout.fragment_best_photo_book, this, true)
        imageCounter = inflate.findViewById<TextView>(R.id.imageCounter)
        goBackButton = inflate.findViewById<ImageView>(R.id.go_back)
        galleryViewPager = inflate.findViewById<HackyViewPager>(R.id.galleryViewPager)
        copyrightText = inflate.findViewById<TextView>(R.id.copyrightText)
        goBackButton!!.setVisibility(View.GONE)
        adapter = PhotobookAdapter(this, imageClickListener, null)
        adapter!!.infinite = false
        // ViewPager raises limits below 1 to 1, so the neighbouring pages are still kept alive.
        galleryViewPager!!.setOffscreenPageLimit(0)

        galleryViewPager!!.setAdapter(adapter)
        galleryViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                EventBus.getDefault().post(PageSelectedEvent(position))
                val obj = adapter!!.getItem(position)
                if (obj is Media) {
                    val media = obj as Media
                    setEncDescription(media)
                    if (!TextUtils.isEmpty(media.downloadUrl)) {
                    } else {
                    }
                } else {
                    setEncDescription(null)
                }
            }
        })

    }

    /**
     * Does nothing until initViews has created the adapter, which both constructors do.
     * clearOnUpdate is set before updateMedia, so the new list applies with that flag on.
     */
    fun showMedia(mediaList: ArrayList<Media>, selectedImagePosition: Int) {
        if (adapter != null) {
            adapter!!.clearOnUpdate = true
            adapter!!.updateMedia(mediaList)
            galleryViewPager!!.setCurrentItem(selectedImagePosition)
            // setCurrentItem does not report a page selection when the position is already
            // current. The caption is therefore set directly here rather than left to
            // onPageSelected.
            if (adapter!!.getItem(selectedImagePosition) is Media) {
                val obj = adapter!!.getItem(selectedImagePosition)
                setEncDescription(obj as Media)
            }
        }
    }

}
