/*
 * Full-screen photo gallery that takes a Media list and a start position from the host activity's
 * intent and pages through them with GalleryPagerAdapter. Each page change posts a
 * PageSelectedEvent, refreshes the caption and counter, and tints the background from the photo's
 * average color. The EventBus subscription is made in onCreateView and dropped in onDestroyView.
 * Through it, single taps toggle the overlay UI and download results show a toast. Views and the
 * adapter are assigned in onViewCreated, and currentItem, showItems and updateCaption dereference
 * them with !!, so those calls must come after it.
 */
package ru.belrolia.radioSp21.obsolete.gallery

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.ScreenHelper
import ru.belrolia.reader5.util.ScreenUtils
import de.greenrobot.event.EventBus
import com.GalleryPagerAdapter
import com.PageSelectedEvent
import com.PhotoGalleryEvent
import com.SingleTapEvent
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.ui.view.HackyViewPager
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import java.util.ArrayList
import java.util.Locale

/**
 * Gallery fragment holder that represents gallery adapter
 */
class GalleryFragment() : Fragment() {

    private var adapter: GalleryPagerAdapter? = null

    private var toolbar: View? = null

    private var gradientDownImage: ImageView? = null

    private var descriptionText: TextView? = null

    private var goBackButton: ImageView? = null

    private var galleryPager: HackyViewPager? = null

    private var blurredLayout: View? = null

    /**
     * Showing number of image
     */
    private var imageCounter: TextView? = null

    /* Flag indicating showing of UI. */
    private var uiShowing = false

    private var initialized: Boolean = true

    /**
     * Intent extra keys read in onViewCreated for the item list and the start index.
     */
    private val datasKey = "mDatas"
    private val positionKey = "position"
    val requestCode = 3456

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Subscribe to events.
        EventBus.getDefault().register(this)
        return inflater.inflate(R.layout.fragment_best_photo_gallery, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
        adapter!!.clearCaches()
    }

    /**
     * Event listener for SingleTapEvent
     */
    fun onEventMainThread(event: SingleTapEvent) {
        // Passing the current flag toggles the overlay: true hides it, false shows it.
        setUiShowing(uiShowing)
    }

    override fun onResume() {
        super.onResume()
        updateCaption()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so onViewCreated can restore the overlay state after recreation.
        outState.putBoolean("isUiShowing", uiShowing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById<View>(R.id.gallery_toolbar)
        gradientDownImage = view.findViewById<ImageView>(R.id.gradientDown)
        imageCounter = view.findViewById<TextView>(R.id.imageCounter)
        blurredLayout = view.findViewById<View>(R.id.blurredLayout)
        descriptionText = view.findViewById<TextView>(R.id.imageGalleryBestDescription)
        goBackButton = view.findViewById<ImageView>(R.id.go_back)
        galleryPager = view.findViewById<HackyViewPager>(R.id.galleryViewPager)
        // The description may take at most half the screen height and scrolls within that space.
        descriptionText!!.maxHeight = ScreenUtils.getScreenHeight(requireActivity()) / 2
        descriptionText!!.movementMethod = ScrollingMovementMethod()

        goBackButton!!.setOnClickListener { view -> finishHost(ScreenHelper.findActivity(view.context) as Activity) }
        adapter = GalleryPagerAdapter(view, null, galleryPager!!)
        galleryPager!!.offscreenPageLimit = 0
        galleryPager!!.adapter = adapter

        galleryPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {


            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }


            override fun onPageSelected(position: Int) {
                // Notify about the selected page
                EventBus.getDefault().post(PageSelectedEvent(position))

                // Only Media pages update the gradient and caption. For any other item the caption
                // is blanked and the counter keeps its old value.
                val item = adapter!!.getItem(position)

                if (item is Media) {
                    val d = buildGradient(item as Media)
                    if (d != null) {
                        blurredLayout!!.background = d
                    }
                    updateCaption()
                } else {
                    // Force empty caption.
                    val descr = descriptionText ?: return
                    descr.text = ""
                }
            }
        })



        val activityIntent = requireActivity().intent
        var posToShow = activityIntent.getIntExtra(positionKey, 0)
        // If the extra is absent, nothing is shown and the pager stays empty.
        val datas = activityIntent.getSerializableExtra(datasKey) as ArrayList<Media>?

        if (datas != null) {
            showItems(datas, posToShow)
            // The item is read back from the pager after showItems, so the gradient matches the
            // page the pager actually selected.
            val i = currentItem

            if (i is Media) {
                val drawable: GradientDrawable? = buildGradient(i)

                if (drawable != null) {
                    blurredLayout!!.background = drawable
                }


            }
        }
        // The saved flag is passed negated so setUiShowing reproduces it: saved true →
        // setUiShowing(false) → overlay shown and flag true. On a fresh start the flag is simply
        // set to true and the views keep their layout visibility.
        if (savedInstanceState != null) {
            uiShowing = savedInstanceState.getBoolean("isUiShowing")
            setUiShowing(!uiShowing)
        } else
            uiShowing = true


    }

    private val currentItem: Any
        get() = adapter!!.getItem(galleryPager!!.currentItem)

    /**
     * Returns null when the item has no average color; callers then keep the existing background.
     */
    private fun buildGradient(item: Media): GradientDrawable? {
        val colorFromParent: Int? = parseAverageColor(item)
        var d: GradientDrawable? = null

        if (colorFromParent != null) {
            val color = colorFromParent.toInt()
            val gradColors = IntArray(2)
            gradColors[0] = color
            gradColors[1] = darken(color)
            d = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradColors)
        }
        return d
    }

    /**
     * Raises the HSV value by 20% of the saturation, then cuts it by 20%. For example, s=0.5 and
     * v=0.5 give 0.6 and then 0.48.
     */
    private fun darken(color: Int): Int {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hsv[2] = hsv[2] + hsv[1] * 0.2f
        hsv[2] = hsv[2] - hsv[2] * 0.2f
        return Color.HSVToColor(hsv)
    }

    /**
     * Show gallery items
     * @param pItems   items to show.
     * @param pPosition   position of item to show.
     */
    fun showItems(pItems: ArrayList<Media>, pPosition: Int) {
        adapter!!.setItems(pItems)
        galleryPager!!.currentItem = pPosition
        updateCaption()
    }

    fun updateCaption() {
        // Set caption description
        val item = currentItem as? Media ?: return

        val builder = SpannableStringBuilder()
        if (!TextUtils.isEmpty(item.description)) {
            builder.append(item.description)
        } else if (!TextUtils.isEmpty(item.getTitle())) {
            builder.append(item.getTitle())
        }
        if (!TextUtils.isEmpty(item.copyright)) {
            builder.append('\n')
            builder.append("© ")
            builder.append(item.copyright)
        }
        val description = descriptionText
        if (description != null) {
            description.setText(builder.toString())
        }
        applyScaledFont(descriptionText, R.style.paragraph_1_r)

        // Set value of counter representing item number
        val items = adapter!!.getItems()

        if (imageCounter != null) {
            // The index comes from items.indexOf(item) + 1, so the third of ten photos reads "3
            // <of> 10"; an item missing from the list shows 0.
            imageCounter!!.text = (items.indexOf(item) + 1).toString() + " " + getString(R.string.quiz_result_of) + " " + items.size
        }
    }

    /**
     * The parameter is the old state, not the wanted one. false shows the back button,
     * description, gradient, counter and toolbar and sets the flag to true; true hides them all
     * and clears it.
     */
    fun setUiShowing(pUiShowing: Boolean) {
        if (!pUiShowing) {
            uiShowing = true
            if (goBackButton != null) {
                goBackButton!!.visibility = View.VISIBLE
            }
            descriptionText!!.visibility = View.VISIBLE
            if (gradientDownImage != null) {
                gradientDownImage!!.visibility = View.VISIBLE
            }
            if (imageCounter != null) {
                imageCounter!!.visibility = View.VISIBLE
            }
            if (toolbar != null) {
                toolbar!!.visibility = View.VISIBLE
            }
        } else {
            uiShowing = false
            if (goBackButton != null) {
                goBackButton!!.visibility = View.GONE
            }
            if (gradientDownImage != null) {
                gradientDownImage!!.visibility = View.GONE
            }
            if (descriptionText != null) {
                descriptionText!!.visibility = View.GONE
            }
            if (imageCounter != null) {
                imageCounter!!.visibility = View.GONE
            }
            if (toolbar != null) {
                toolbar!!.visibility = View.GONE
            }
        }
    }

    /**
     * Parse string representing average color of an image to integer color for use as color resources
     * @param media - gallery item with average color
     * @return color in integer format, or null if the item has no average color
     */
    private fun parseAverageColor(media: Media): Int? {
        // A string not starting with "ff" gets it prefixed, so "336699" becomes "#ff336699", an
        // opaque color. Color.parseColor throws IllegalArgumentException for an unparseable
        // string, and that propagates to buildGradient's callers.
        var averageColor: Int? = null
        if (TextUtils.isEmpty(media.mPosterAverageColor) == false) {
            var colorString = media.mPosterAverageColor
            if (colorString!!.lowercase(Locale.getDefault()).startsWith("ff") == false) {
                colorString = "ff" + colorString
            }
            averageColor = Color.parseColor("#" + colorString!!)

        }
        return averageColor
    }

    /**
     * Evnent indicating state of downloading photos
     * @param pEvent - state code
     */
    fun onEventMainThread(pEvent: PhotoGalleryEvent) {
        // Codes other than 1, 2 and 3 leave res empty, so a blank toast is shown.
        var res: String = ""
        when (pEvent.code) {
            2 -> res = resources.getString(R.string.photo_gallery_no_inet)
            1 -> res = resources.getString(R.string.photo_gallery_succes)
            3 -> res = resources.getString(R.string.photo_gallery_fail)

        }
        Toast.makeText(getContext(), res, Toast.LENGTH_SHORT)
                .show()
    }

    companion object {

        /**
         * The cast throws ClassCastException for an activity that is not an AppCompatActivity;
         * otherwise the activity is finished and true is returned.
         */
        fun finishHost(activity: Activity): Boolean {
            val act = activity as AppCompatActivity
            act.finish()
            return true
        }
    }
}
