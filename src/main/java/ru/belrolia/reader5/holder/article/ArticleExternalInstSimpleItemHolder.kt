/*
 * Binds one embedded Instagram-style post into a list row. The row shows a caption, a location, a
 * nickname and an avatar, plus either one preview image or a swipeable pager of media. The
 * constructor wires the click listeners and the phone layout once. Each onBind call stores the
 * item, pushes its URLs into the existing listeners, chooses the single-image or pager layout from
 * the media count, and loads images. The companion's sSizeImage is computed by the first instance
 * and then shared by every instance as the base size for image fallbacks. onBind finishes with
 * setupScheme, which applies the theme icon and the scaled fonts.
 */
package ru.belrolia.reader5.holder.article

import com.ScreenHelper
import androidx.core.content.ContextCompat
import africa.sputniknews.R

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView

import com.BaseViewHolder
import com.WebLinkClickListener
import com.ContextActivityHelper
import com.DeviceUtils
import com.PageIndicatorChangeListener
import com.nostra13.universalimageloader.core.ImageLoader
import com.rd.PageIndicatorView

import java.util.ArrayList

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.ExternalInstagramBodyItem
import ru.belrolia.reader4.ui.view.SizedViewPager
import ru.belrolia.reader5.adapter.ExternalMediaPagerAdapter
import ru.belrolia.reader5.listener.ArticleExternalGeneralItemOnClickListener
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.IntentHelper
import ru.belrolia.reader5.util.customtabs.CustomTabUtilKt.openUrlInCustomTab
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.shared.obsolete.CornerType

class ArticleExternalInstSimpleItemHolder(itemView: View) : BaseViewHolder(itemView) {

    /**
     * Set only by onBind and read with !! by setupPager, openInstagramVideo and the pager's tap
     * handler, so these must not run before the first bind.
     */
    private var mData: ExternalInstagramBodyItem? = null
    private val mediaButton: FrameLayout = itemView.findViewById(R.id.item_external_inst_simple_body_button_view_frame_layout) as FrameLayout
    private val imageBody: RoundedImageView = itemView.findViewById(R.id.item_external_inst_simple_body_preview_image_view) as RoundedImageView
    private val imageProfile: ImageView = itemView.findViewById(R.id.item_external_inst_simple_body_author_image_view) as ImageView
    internal val imageInstagram: ImageView = itemView.findViewById(R.id.item_external_inst_simple_body_inst_button_view) as ImageView
    /**
     * The three listeners are created once per holder and onBind only swaps their URLs, so a
     * recycled row keeps its click wiring. mOpenInstProfile is shared by the location, nickname
     * and avatar views.
     */
    private val mListener = ArticleExternalGeneralItemOnClickListener()
    private val mOpenInst = WebLinkClickListener()
    private val mOpenInstProfile = WebLinkClickListener()
    private val caption: TextView = itemView.findViewById(R.id.item_external_inst_simple_body_caption_text_view) as TextView
    private val locationName: TextView = itemView.findViewById(R.id.item_external_inst_simple_body_profile_location_text_view) as TextView
    private val userNickname: TextView = itemView.findViewById(R.id.item_external_inst_simple_body_profile_name_text_view) as TextView
    private val profileSpace: Space = itemView.findViewById(R.id.item_external_inst_simple_body_profile_space) as Space

    private val pagerGroup: View = itemView.findViewById(R.id.item_external_pager_group)
    private val singleImageGroup: View = itemView.findViewById(R.id.item_external_inst_simple_body_background_layout)
    private val pager: SizedViewPager = itemView.findViewById(R.id.item_external_viewpager)
    private val indicatorView: PageIndicatorView = itemView.findViewById(R.id.item_external_page_indicator)

    init {
        val ctx = ctx

        mediaButton.background = ContextCompat.getDrawable(ctx, R.drawable.article_type_video_white)

        imageInstagram.setOnClickListener(mOpenInst)
        caption.setOnClickListener(mListener)
        locationName.setOnClickListener(mOpenInstProfile)
        userNickname.setOnClickListener(mOpenInstProfile)
        imageProfile.setOnClickListener(mOpenInstProfile)

        // The button ends up GONE here; onBind makes it visible only when the first media is a
        // video.
        mediaButton.visibility = View.INVISIBLE
        mediaButton.isClickable = true
        mediaButton.visibility = View.GONE

        mediaButton.setOnClickListener { openInstagramVideo() }

        // sSizeImage lives in the companion, so 320dp converted to pixels is computed once, by
        // whichever holder is built first.
        if (sSizeImage == 0) {
            sSizeImage = DeviceUtils.dpToPx(320)
        }

        // Only on phones is the pager given the 1/3 required ratio and 18dp left and right
        // margins; tablets keep the layout file's values.
        if (!DeviceUtils.isTablet()) {
            pager.setRequiredAspectRation(1 / 3.0)
            var params = pager.layoutParams as RelativeLayout.LayoutParams
            params.rightMargin = DeviceUtils.dpToPx(18)
            params.leftMargin = params.rightMargin
            pager.layoutParams = params
        }
    }

    private fun openInstagramVideo() {
        val mediaValue = mData!!.medias!![0]!!
        if (mediaValue.sourceUrl!!.isNotEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setDataAndType(Uri.parse(mediaValue.sourceUrl!!), "video/*")

            var startedActivity = false

            // Any exception from startActivity is swallowed and leaves startedActivity false, so
            // the custom-tab fallback below still runs.
            if (IntentHelper.INSTANCE.isCallable(ReaderApp.getInstance2(), intent)) {
                try {
                    ReaderApp.getInstance2().applicationContext.startActivity(intent)
                    startedActivity = true
                } catch (ignore: Exception) {
                }

            }

            if (!startedActivity) {
                // If no activity can be found from the row's context, the tap silently does
                // nothing.
                val activity = ScreenHelper.findActivity(itemView.context)
                if (activity != null) {
                    openUrlInCustomTab(mediaValue.sourceUrl!!, activity)
                }
            }
        }
    }

    /**
     * The early return covers a null list, but onBind calls this only when there are two or more
     * media. Each call builds a fresh adapter, which replaces the previous one.
     */
    private fun setupPager() {
        if (mData!!.medias == null) return

        val adapter = ExternalMediaPagerAdapter(itemView.context, mData!!.medias!!)
        adapter.setInstagramPager()
        pager.adapter = adapter
        // The gallery gets one Media per item, each carrying only its sourceUrl, and opens at the
        // page currently shown.
        adapter.setListener { view ->
            val items = ArrayList<Media>()

            for (item in mData!!.medias!!) {
                items.add(Media("", "", "", item.sourceUrl, 0, "", "", "", "", 0, 0, ""))
            }

            ContextActivityHelper.openGallery(imageBody.context, items, pager.currentItem)
        }
        pager.currentItem = 0
        adapter.notifyDataSetChanged()

        // On phones an odd count above 1 loses one dot, so 5 media give 4 dots and 3 give 2. Even
        // counts, a single item and tablets keep the full count.
        var size = mData!!.medias!!.size
        if (!DeviceUtils.isTablet() && mData!!.medias!!.isNotEmpty() && mData!!.medias!!.size % 2 != 0 && mData!!.medias!!.size > 1) {
            size = mData!!.medias!!.size - 1
        }
        indicatorView.setCount(size)
        pager.addOnPageChangeListener(PageIndicatorChangeListener(indicatorView))
        indicatorView.selection = pager.currentItem
    }

    fun onBind(pData: ExternalInstagramBodyItem) {
        mData = pData
        // The setting defaults to true and is checked only for the avatar load further down, not
        // for the body image.
        var shouldShowImage = ApiEngineHelper.getInstance().getBooleanValue("settings_loading_image", true)

        val captionSet: Boolean
        if (TextUtils.isEmpty(mData!!.captionText)) {
            captionSet = false
            caption.visibility = View.GONE
        } else {
            captionSet = true
            caption.visibility = View.VISIBLE
            caption.text = mData!!.captionText
        }

        // When there is no location, the Space is shown in its place.
        if (TextUtils.isEmpty(mData!!.locationName)) {
            locationName.visibility = View.GONE
            profileSpace.visibility = View.VISIBLE
        } else {
            locationName.visibility = View.VISIBLE
            profileSpace.visibility = View.GONE
            locationName.text = mData!!.locationName
        }

        if (TextUtils.isEmpty(mData!!.userNickname)) {
            userNickname.visibility = View.GONE
        } else {
            userNickname.visibility = View.VISIBLE
            userNickname.text = mData!!.userNickname
        }

        // Both branches clear the rounded corners; only the branch for a row with a caption also
        // zeroes the corner radius.
        if (captionSet) {
            imageBody.setCornerRadius(0)
            imageBody.setRoundedCorners(0)
        } else {
            imageBody.setRoundedCorners(0)
        }

        // Null or empty URLs reach the listeners as null, never as an empty string.
        if (TextUtils.isEmpty(mData!!.url)) {
            mListener.setUrl(null)
        } else {

            mListener.setUrl(mData!!.url)
        }

        if (TextUtils.isEmpty(mData!!.originUrl)) {
            mOpenInst.setUrl(null)
        } else {
            mOpenInst.setUrl(mData!!.originUrl)
        }

        if (TextUtils.isEmpty(mData!!.userProfileUrl)) {
            mOpenInstProfile.setUrl(null)
        } else {
            mOpenInstProfile.setUrl(mData!!.userProfileUrl)
        }

        // Media type 20 is a video
        if (pData.medias != null && pData.medias!!.isNotEmpty() && pData.medias!![0]!!.type == 20) {
            mediaButton.visibility = View.VISIBLE
        } else {
            mediaButton.visibility = View.GONE
        }

        imageBody.visibility = View.VISIBLE
        // A tap with a null or empty media list does nothing.
        imageBody.setOnClickListener {
            val media = pData.medias?.firstOrNull() ?: return@setOnClickListener
            // A video as the first media goes through the external-player path; anything else
            // opens the gallery with just that one image at index 0.
            if (media.type == 20) {
                openInstagramVideo()
            } else {
                val items = ArrayList<Media>()
                items.add(
                    Media("",
                        "",
                        "",
                        media.sourceUrl,
                        0,
                        "",
                        "",
                        "",
                        "",
                        0,
                        0,
                        "")
                )
                ContextActivityHelper.openGallery(imageBody.context, items, 0)
            }
        }

        // Poster dimensions are used only when both are non-zero. Otherwise a 3:2 box is built
        // from sSizeImage: with sSizeImage at 960px the width is 1440 and the height is 960.
        val widthPhoto = if (mData!!.posterWidth != 0 && mData!!.posterHeight != 0) {
            mData!!.posterWidth
        } else {
            (sSizeImage / 2.0 * 3.0).toInt()
        }

        val heightPhoto = if (mData!!.posterWidth != 0 && mData!!.posterHeight != 0) {
            mData!!.posterHeight
        } else {
            sSizeImage
        }

        val dimension = DeviceUtils.getScaledDimension(widthPhoto, heightPhoto, sSizeImage)
        // The preview's ratio comes from the scaled pair, width over height, so the 1440 by 960
        // fallback gives 1.5 when the scaling keeps its proportions.
        val ratio = dimension[0].toDouble() / dimension[1].toDouble()

        imageBody.setRatio(ratio)

        // A null media list shows the single-image group but leaves isSingle false, so nothing is
        // loaded into it. A list of 0 or 1 media counts as single, and 2 or more switch to the
        // pager.
        val isSingle: Boolean
        if (mData!!.medias == null) {
            isSingle = false

            pagerGroup.visibility = View.GONE
            singleImageGroup.visibility = View.VISIBLE
        } else if (mData!!.medias!!.size <= 1) {
            isSingle = true

            pagerGroup.visibility = View.GONE
            singleImageGroup.visibility = View.VISIBLE
        } else {
            isSingle = false

            pagerGroup.visibility = View.VISIBLE
            singleImageGroup.visibility = View.GONE

            setupPager()
        }

        val defaultLoadImageStringUrl: String?
        if (isSingle) {
            // A non-video first media loads its sourceUrl, a video loads its posterUrl, and an
            // empty list gives null.
            defaultLoadImageStringUrl = if (mData!!.medias != null && !mData!!.medias!!.isEmpty() && mData!!.medias!![0] != null && mData!!.medias!![0].type != 20) {
                mData!!.medias!![0].sourceUrl
            } else if (mData!!.medias != null && !mData!!.medias!!.isEmpty() && mData!!.medias!![0] != null) {
                mData!!.medias!![0].posterUrl
            } else {
                null
            }
        } else {
            defaultLoadImageStringUrl = null
        }

        // The loading listener gets the same URL and base size as the display call, and it uses
        // square corners.
        val listener = ExternalImageLoadingListener(CornerType.NoneRounded, defaultLoadImageStringUrl, sSizeImage, 1, 1)

        if (isSingle) {
            // The image config is chosen by orientation: true when the photo is taller than it is
            // wide.
            ImageLoader.getInstance().displayImage(defaultLoadImageStringUrl, imageBody,
                ImageLoaderHelper.instance.getConfigInjectImage(heightPhoto > widthPhoto), listener)
        }

        // The avatar view is made visible in both branches. When loading is switched off or there
        // is no avatar URL, the background is cleared and the placeholder drawable is shown
        // instead.
        if (shouldShowImage && !TextUtils.isEmpty(mData!!.userAvatarUrl)) {
            imageProfile.visibility = View.VISIBLE
            ImageLoader.getInstance().displayImage(mData!!.userAvatarUrl, imageProfile,
                ImageLoaderHelper.instance.roundedAvatarImage)
        } else {
            imageProfile.background = null
            imageProfile.setImageResource(R.drawable.ic_article_author_placeholder)
            imageProfile.visibility = View.VISIBLE
        }

        setupScheme()
    }

    /**
     * mTheme 0 selects instagram_icon and any other value the white variant. Only the caption and
     * location fonts are rescaled here; the nickname keeps its layout style.
     */
    override fun setupScheme() {
        imageInstagram.setImageResource(if (mTheme == 0) R.drawable.instagram_icon else R.drawable.instagram_icon_white)

        caption.applyScaledFont(R.style.social_text_r)
        locationName.applyScaledFont(R.style.social_mention_m)
    }

    companion object {
        private var sSizeImage = 0
        private val TAG = ArticleExternalInstSimpleItemHolder::class.java.simpleName
    }
}
