/*
 * Binds one external social-post item into a list row: caption, formatted date, author name and
 * avatar, and either one preview image or a paged media carousel with a dot indicator. The
 * constructor looks up every view once, creates three click handlers and attaches them; onBind
 * then gives each handler its target URL and resets visibility for the new item, so a reused
 * holder shows only the current item. setupPager reads the item stored in mData, so it only works
 * after onBind has stored one. Image sizing uses a size kept in the companion object, shared by
 * all holders and set when the first holder is built.
 */
package ru.belrolia.reader5.holder.article

import africa.sputniknews.R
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
import ru.belrolia.reader5.util.DateTimeHelperKt
import com.nostra13.universalimageloader.core.ImageLoader
import com.rd.PageIndicatorView
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.body.ExternalVkBodyItem
import ru.belrolia.reader4.ui.view.SizedViewPager
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.adapter.ExternalMediaPagerAdapter
import ru.belrolia.reader5.listener.ArticleExternalGeneralItemOnClickListener
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.shared.obsolete.CornerType

/**
 * Holder для отображения вконтактовского поста
 */
class ArticleExternalVkItemHolder(itemView: View) : BaseViewHolder(itemView) {
    private val mediaButton: FrameLayout
    private val caption: TextView
    private val imageBody: RoundedImageView
    private val imageVk: ImageView
    private val imageProfile: ImageView
    /**
     * Created once per holder and reused across binds; onBind sets its URL each time, so it never
     * keeps a link from an earlier item unless the new item leaves the field empty, in which case
     * the URL is set to null.
     */
    private val listener: ArticleExternalGeneralItemOnClickListener
    private val openVk: WebLinkClickListener
    private val openVkProfile: WebLinkClickListener
    private val profileSpace: Space
    private val publishedAt: TextView
    private val userNickname: TextView

    private val pager: SizedViewPager
    private val indicatorView: PageIndicatorView
    private val pagerGroup: View
    private val singleImageGroup: View

    /**
     * Holds the item from the latest onBind; setupPager and the pager click callback read it with
     * !!, so they depend on onBind having run first.
     */
    private var mData: ExternalVkBodyItem? = null

    init {
        mediaButton = itemView.findViewById(R.id.item_external_vk_body_button_view_frame_layout)
        imageBody = itemView.findViewById(R.id.item_external_vk_body_preview_image_view)
        imageProfile = itemView.findViewById(R.id.item_external_vk_body_author_image_view)
        imageVk = itemView.findViewById(R.id.item_external_vk_body_vk_button_view)
        listener = ArticleExternalGeneralItemOnClickListener()
        openVk = WebLinkClickListener()
        openVkProfile = WebLinkClickListener()
        profileSpace = itemView.findViewById(R.id.item_external_vk_body_profile_space)
        pagerGroup = itemView.findViewById(R.id.item_external_pager_group)
        singleImageGroup = itemView.findViewById(R.id.item_external_vk_body_background_layout)

        caption = itemView.findViewById(R.id.item_external_vk_body_caption_text_view)
        publishedAt = itemView.findViewById(R.id.item_external_vk_body_profile_location_text_view)
        userNickname = itemView.findViewById(R.id.item_external_vk_body_profile_name_text_view)

        pager = itemView.findViewById(R.id.item_external_viewpager)
        indicatorView = itemView.findViewById(R.id.item_external_page_indicator)

        // On phones the pager is kept at a width-to-height ratio of 1/3 and gets an 18 dp margin
        // on each side; tablets keep the layout values.
        if(!DeviceUtils.isTablet()) {
            pager.setRequiredAspectRation(1.0 / 3.0)
            val lp = pager.layoutParams as RelativeLayout.LayoutParams
            lp.leftMargin = DeviceUtils.dpToPx(18)
            lp.rightMargin = lp.leftMargin
            pager.layoutParams = lp
        }

        imageBody.setOnClickListener(listener)
        // The media button is hidden here and never shown again by this class, but INVISIBLE keeps
        // its space in the layout.
        mediaButton.visibility = View.INVISIBLE
        imageProfile.setOnClickListener(openVkProfile)
        userNickname.setOnClickListener(openVkProfile)
        publishedAt.setOnClickListener(openVkProfile)
        caption.setOnClickListener(listener)
        imageVk.setOnClickListener(openVk)

        // The size is computed only while it is still 0, so the first holder sets 320 dp in pixels
        // for every later holder.
        if(sSizeImage == 0)
            sSizeImage = DeviceUtils.dpToPx(320)
    }

    /**
     * Returns early when the item has no media list, so the pager keeps any adapter from an
     * earlier bind in that case; onBind only calls this when there are at least two media.
     */
    private fun setupPager() {
        if(mData!!.medias == null) return
        val adapter = ExternalMediaPagerAdapter(itemView.context, mData!!.medias!!)
        adapter.setTwitterPager()
        pager.adapter = adapter
        // Clicking any page opens a gallery built from the poster URL of every media, starting at
        // the page currently shown.
        adapter.setListener { _: View? ->
            val gallery: ArrayList<Media> = ArrayList()
            for (m in mData!!.medias!!) {
                gallery.add(
                    Media(
                        "", "", "", m.posterUrl, 0, "",
                        "", "", "", 0, 0, ""
                    )
                )
            }
            ContextActivityHelper.openGallery(imageBody.context, gallery, pager.currentItem)
        }
        // Each bind starts the carousel on its first page, so the indicator selection set below is
        // 0.
        pager.currentItem = 0
        adapter.notifyDataSetChanged()

        var pageCount = mData!!.medias!!.size
        if(!DeviceUtils.isTablet()) {
            // On phones an odd count above one loses one dot: 5 media give 4 dots, while 1 or 4
            // media keep 1 or 4; tablets always use the full count.
            if(!mData!!.medias!!.isEmpty() && mData!!.medias!!.size % 2 != 0 && mData!!.medias!!.size > 1)
                pageCount = mData!!.medias!!.size - 1
        }
        indicatorView.count = pageCount
        // This listener moves the indicator dot as the user swipes.
        pager.addOnPageChangeListener(PageIndicatorChangeListener(indicatorView))
        indicatorView.selection = pager.currentItem
    }

    fun onBind(pData: ExternalVkBodyItem) {
        mData = pData
        val loadImage = isLoadingImage()
        var textShown = true

        // textShown records whether a caption is displayed and selects the corner setup below.
        if (TextUtils.isEmpty(mData!!.text)) {
            caption.visibility = View.GONE
            textShown = false
        } else {
            caption.visibility = View.VISIBLE
            caption.text = mData!!.text
        }

        //time make act
        val value = mData!!.publishedAt * 1000
        val time = DateTimeHelperKt
            .getNewsItemFormatDate(value)
        if (TextUtils.isEmpty(time)) {
            publishedAt.visibility = View.GONE
            profileSpace.visibility = View.VISIBLE
        } else {
            publishedAt.visibility = View.VISIBLE
            profileSpace.visibility = View.GONE
            publishedAt.text = time
        }

        //author make act
        if (TextUtils.isEmpty(mData!!.userNickname)) {
            userNickname.visibility = View.GONE
        } else {
            userNickname.visibility = View.VISIBLE
            userNickname.text = mData!!.userNickname
        }

        var singleImage = true

        if(textShown) {
            imageBody.cornerRadius = 0
            imageBody.setRoundedCorners(0)
        } else {
            imageBody.setRoundedCorners(12)
            imageBody.cornerRadius = ctx.resources
                .getDimensionPixelSize(R.dimen.corner_radius_img_best)
        }

        // Empty strings are passed as null, so each handler gets either a real URL or null.
        if (TextUtils.isEmpty(mData!!.url)) {
            listener.setUrl(null)
        } else {
            listener.setUrl(mData!!.url)
        }

        if (TextUtils.isEmpty(mData!!.originUrl)) {
            openVk.setUrl(null)
        } else {
            openVk.setUrl(mData!!.originUrl)
        }

        if (TextUtils.isEmpty(mData!!.userProfileUrl)) {
            openVkProfile.setUrl(null)
        } else {
            openVkProfile.setUrl(mData!!.userProfileUrl)
        }

        //для всех типов картинка фоном 2/3 ширины
        imageBody.setRoundedCorners(12)
        imageBody.cornerRadius = ctx.resources
            .getDimensionPixelSize(R.dimen.corner_radius_img_best)

        imageBody.visibility = View.VISIBLE
        // The click listener set in init is replaced here; the closure holds pData, so it uses the
        // item bound at that time. The gallery opens only when the first media has type 10, and a
        // null or empty medias list does nothing on click.
        imageBody.setOnClickListener { _ ->
            val media = pData.medias?.firstOrNull() ?: return@setOnClickListener
            if (media.type == 10) {
                val gallery: ArrayList<Media> = ArrayList()
                gallery.add(
                    Media(
                        "", "", "", pData.medias!![0].posterUrl, 0,
                        "", "", "", "", 0, 0, ""
                    )
                )
                ContextActivityHelper.openGallery(imageBody.context, gallery, 0)
            }
        }

        var width: Int
        var height: Int
        // The item's poster size is used only when both sides are non-zero; otherwise the fallback
        // is 3:2, for example a height of 640 px gives a width of 960 px.
        if (mData!!.posterWidth != 0 && mData!!.posterHeight != 0) {
            width = mData!!.posterWidth
            height = mData!!.posterHeight
        } else {
            height = sSizeImage
            width = (height / 2.0 * 3.0).toInt()
        }

        // The scaled pair sets the view ratio; a 960 by 640 pair keeps a ratio of 1.5 if the
        // scaling keeps proportions.
        val d = DeviceUtils.getScaledDimension(width, height, sSizeImage)
        width = d[0]
        height = d[1]
        val ratio: Double = width.toDouble() / height
        imageBody.setRatio(ratio)
        // No media list hides both image areas and skips the poster load; zero or one media show
        // the single image; two or more show the pager instead.
        if(mData!!.medias == null) {
            pagerGroup.visibility = View.GONE
            singleImageGroup.visibility = View.GONE
            singleImage = false
        } else if(mData!!.medias!!.size <= 1) {
            pagerGroup.visibility = View.GONE
            singleImageGroup.visibility = View.VISIBLE
        } else {
            pagerGroup.visibility = View.VISIBLE
            singleImageGroup.visibility = View.GONE
            setupPager()
            singleImage = false
        }

        var posterUrlItem : String? = null
        // For the single image, a first media of type 20 uses its poster URL and any other type
        // uses its source URL; an empty list leaves the URL null, so nothing is loaded.
        if (singleImage && mData!!.medias != null && !mData!!.medias!!.isEmpty() && mData!!.medias!![0] != null) {
            if (mData!!.medias!![0].type != 20) {
                posterUrlItem = mData!!.medias!![0].sourceUrl
            } else {
                posterUrlItem = mData!!.medias!![0].posterUrl
            }
        }

        if (singleImage && posterUrlItem != null) {
            val imageListener = ExternalImageLoadingListener(
                CornerType.NoneRounded,
                posterUrlItem, sSizeImage, 1, 1
            )
            // When image loading is off, the fixed local address is passed to the loader in place
            // of the poster URL, with the same view, options and listener.
            ImageLoader.getInstance().displayImage(
                if (!loadImage) "https://127.0.0.1" else posterUrlItem, imageBody,
                ImageLoaderHelper.getInstance().configArticleImage, imageListener
            )
        }

        // The avatar is loaded only when image loading is on and a URL exists; in every other case
        // the placeholder drawable is shown with the background cleared.
        if(loadImage) {
            if(!TextUtils.isEmpty(mData!!.userAvatarUrl))  {
                imageProfile.visibility = View.VISIBLE
                ImageLoader.getInstance().displayImage(
                    mData!!.userAvatarUrl, imageProfile,
                    ru.belrolia.reader5.util.imageloader.ImageLoaderHelper.instance.roundedAvatarImage
                )
            } else {
                imageProfile.background = null
                imageProfile.setImageResource(R.drawable.ic_article_author_placeholder)
                imageProfile.visibility = View.VISIBLE
            }
        } else {
            imageProfile.background = null
            imageProfile.setImageResource(R.drawable.ic_article_author_placeholder)
            imageProfile.visibility = View.VISIBLE
        }
        // Text styles are applied again on every bind, after all content has been set.
        setupScheme()
        setupTypefaceSize()
    }



	/**
	 * Applies the scaled font styles to the caption and the date only; the author name keeps its
	 * layout style.
	 */
	override fun setupScheme() {
        caption.applyScaledFont(R.style.social_text_r)
        publishedAt.applyScaledFont(R.style.social_date_m)
    }

    private fun setupTypefaceSize() {}

    companion object {
        private val TAG = ArticleExternalVkItemHolder::class.java.simpleName
        /**
         * Pixel size shared by all instances; 0 means not yet computed.
         */
        private var sSizeImage = 0
    }
}
