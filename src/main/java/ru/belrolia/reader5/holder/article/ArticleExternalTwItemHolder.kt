/*
 * Binds one embedded social post inside an article to a recycled list row: caption, author
 * identity, date, an optional quoted reply, and either a single preview image or a swipeable media
 * pager. The constructor looks up every view and attaches the click listeners once. onBind then
 * fills the views from an ExternalTwBodyItem and points those same listener objects at the item's
 * URLs. setupPager is reached only from onBind, after mData is assigned and only when there is
 * more than one media entry. The base preview size is a static value that every instance shares.
 */
package ru.belrolia.reader5.holder.article

import africa.sputniknews.R

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.BaseViewHolder
import com.WebLinkClickListener
import com.DeviceUtils
import com.PageIndicatorChangeListener
import com.nostra13.universalimageloader.core.ImageLoader
import com.rd.PageIndicatorView

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import ru.belrolia.reader4.data.article.body.ExternalTwBodyItem
import ru.belrolia.reader4.ui.view.SizedViewPager
import ru.belrolia.reader5.adapter.ExternalMediaPagerAdapter
import ru.belrolia.reader5.listener.ArticleExternalGeneralItemOnClickListener
import ru.belrolia.reader5.listener.imageloader.ExternalImageLoadingListener
import ru.belrolia.reader5.ui.view.RoundedImageView
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import ru.belrolia.shared.obsolete.CornerType

class ArticleExternalTwItemHolder(itemView: View) : BaseViewHolder(itemView) {

    companion object {
        /**
         * Pixel size of 320 dp, computed by the first holder that is constructed and reused by all
         * later ones. It is the fallback height for the poster and the bound passed to
         * getScaledDimension.
         */
        private var sSizeImage = 0

        private val TAG = ArticleExternalTwItemHolder::class.java.simpleName
    }

    /**
     * Assigned at the start of each onBind; every later access uses !!, so nothing may read it
     * before the first bind.
     */
    private var mData: ExternalTwBodyItem? = null

    private val mediaButton = itemView.findViewById(R.id.item_external_tw_body_button_view_frame_layout) as FrameLayout
    private val imageBody = itemView.findViewById(R.id.item_external_tw_body_preview_image_view) as RoundedImageView
    private val imageProfile = itemView.findViewById(R.id.item_external_tw_body_author_image_view) as ImageView
    private val imageTw = itemView.findViewById(R.id.item_external_tw_body_tw_button_view) as ImageView
    /**
     * One listener object serves the caption, the reply block, the preview image and the pager
     * adapter, so a single setUrl call in onBind retargets all of them.
     */
    private val mListener = ArticleExternalGeneralItemOnClickListener()
    private val mOpenTw = WebLinkClickListener()
    /**
     * Shared by the name, nickname and avatar views so that all three open the same profile URL.
     */
    private val mOpenTwProfile = WebLinkClickListener()

    private val verified: View = itemView.findViewById(R.id.item_external_tw_body_profile_verified_image_view)
    private val profileSpace: View = itemView.findViewById(R.id.item_external_tw_body_profile_space)
    private val pagerGroup: View = itemView.findViewById(R.id.item_external_pager_group)
    private val singleImageGroup: View = itemView.findViewById(R.id.item_external_tw_body_background_layout)
    private val pager: SizedViewPager = itemView.findViewById(R.id.item_external_viewpager)
    private val indicatorView: PageIndicatorView = itemView.findViewById(R.id.item_external_page_indicator)

    private val replyGroup: View = itemView.findViewById(R.id.item_external_tw_body_in_reply_group)
    private val replyImageProfile: ImageView = itemView.findViewById(R.id.item_external_tw_body_in_reply_author_image_view)
    private val replyVerified: View = itemView.findViewById(R.id.item_external_tw_body_in_reply_profile_verified_image_view)
    private val caption: TextView = itemView.findViewById(R.id.item_external_tw_body_caption_text_view)
    private val userNickName: TextView = itemView.findViewById(R.id.item_external_tw_body_profile_nickname_text_view)
    private val userName: TextView = itemView.findViewById(R.id.item_external_tw_body_profile_name_text_view)
    private val datetime: TextView = itemView.findViewById(R.id.item_external_tw_body_datetime_text_view)
    private val replyCaption: TextView = itemView.findViewById(R.id.item_external_tw_body_in_reply_caption_text_view)
    private val replyDatetime: TextView = itemView.findViewById(R.id.item_external_tw_body_in_reply_date_text_view)
    private val replyUserNickName: TextView = itemView.findViewById(R.id.item_external_tw_body_in_reply_profile_nickname_text_view)
    private val replyUserName: TextView = itemView.findViewById(R.id.item_external_tw_body_in_reply_profile_name_text_view)

    init {
        // Hidden once here and never shown again in this class.
        mediaButton.visibility = View.INVISIBLE

        userName.setOnClickListener(mOpenTwProfile)
        userNickName.setOnClickListener(mOpenTwProfile)
        imageProfile.setOnClickListener(mOpenTwProfile)
        caption.setOnClickListener(mListener)
        imageTw.setOnClickListener(mOpenTw)
        replyGroup.setOnClickListener(mListener)
        imageBody.setOnClickListener(mListener)

        // Only the first construction computes the size; later holders skip the conversion.
        if (sSizeImage == 0) {
            sSizeImage = DeviceUtils.dpToPx(320)
        }

        // Tablets keep the pager's layout from XML; phones get a fixed aspect ratio and 18 dp side
        // margins.
        if (!DeviceUtils.isTablet()) {
            pager.setRequiredAspectRation(0.3333333333333333)

            val layoutParams = pager.layoutParams as RelativeLayout.LayoutParams
            val margin = DeviceUtils.dpToPx(18)
            layoutParams.rightMargin = margin
            layoutParams.leftMargin = margin

            pager.layoutParams = layoutParams
        }
    }

    /**
     * The timestamp is in seconds and is multiplied by 1000 for Date, so 86400 becomes 86,400,000
     * ms, one day after the epoch. It is formatted as day, full month name and year in the Russian
     * locale. Zero returns null, which leaves the date view empty.
     */
    private fun getTwitterItemFormatDate(timestamp: Long): String? {
        if (timestamp == 0L) {
            return null
        }
        val sdf = SimpleDateFormat("d MMMM yyyy", Locale("ru", "RU"))
        return sdf.format(Date(timestamp * 1000))
    }

    private fun setupPager() {
        if (mData!!.medias == null) {
            return
        }

        // The caller has already checked that medias holds more than one entry, so the non-null
        // assertion cannot fail here.
        val adapter = ExternalMediaPagerAdapter(itemView.context, mData!!.medias!!)
        adapter.setTwitterPager()
        pager.adapter = adapter
        adapter.setListener(mListener)
        pager.currentItem = 0
        adapter.notifyDataSetChanged()

        // On phones an odd media count above one shows one indicator dot less
        indicatorView.count = if (mData!!.medias!!.size % 2 != 0 && mData!!.medias!!.size > 1 && !mData!!.medias!!.isEmpty() && !DeviceUtils.isTablet()) {
            mData!!.medias!!.size - 1
        } else {
            mData!!.medias!!.size
        }
        // Ties swipes to the indicator dots; the selection is then synced to page 0, which was set
        // above.
        pager.addOnPageChangeListener(PageIndicatorChangeListener(indicatorView))
        indicatorView.selection = pager.currentItem
    }

    fun onBind(pData: ExternalTwBodyItem) {

        mData = pData

        // Read once per bind so the reply avatar, the preview image and the author avatar all
        // follow the same setting.
        val isLoadImage = isLoadingImage()

        if (TextUtils.isEmpty(mData!!.text)) {
            caption.visibility = View.GONE
        } else {
            caption.visibility = View.VISIBLE
            caption.text = mData!!.text
        }

        // The reply block appears only when the name, text and nickname are all present and the
        // timestamp is positive, so the date formatter never gets zero here. A missing avatar
        // alone does not hide it.
        if (TextUtils.isEmpty(mData!!.replyToUserName) ||
            TextUtils.isEmpty(mData!!.replyToText) ||
            TextUtils.isEmpty(mData!!.replyToUserNickname) || mData!!.replyToPublishedAt <= 0
        ) {
            replyGroup.visibility = View.GONE
        } else {
            replyGroup.visibility = View.VISIBLE
            replyCaption.text = mData!!.replyToText
            replyDatetime.text = getTwitterItemFormatDate(mData!!.replyToPublishedAt)
            replyUserNickName.text = "@" + mData!!.replyToUserNickname!!
            replyUserName.text = mData!!.replyToUserName

            if (isLoadImage && !TextUtils.isEmpty(mData!!.replyToUserAvatarUrl)) {
                // The placeholder sits in the background so it shows until the loader puts the
                // avatar on top.
                replyImageProfile.setBackgroundResource(R.drawable.ic_article_author_placeholder)
                ImageLoader.getInstance().displayImage(
                    mData!!.replyToUserAvatarUrl,
                    replyImageProfile,
                    ImageLoaderHelper.instance.getConfigAuthorItemListArticleImage()
                )
            } else {
                // The background is cleared so the placeholder does not appear twice, as
                // background and as image, on a recycled row.
                replyImageProfile.background = null
                replyImageProfile.setImageResource(R.drawable.ic_article_author_placeholder)
            }

            if (mData!!.isReplyToUserIsVerified) {
                replyVerified.visibility = View.VISIBLE
            } else {
                replyVerified.visibility = View.INVISIBLE
            }
        }

        verified.visibility = if (mData!!.isUserVerified) View.VISIBLE else View.INVISIBLE

        datetime.text = getTwitterItemFormatDate(mData!!.publishedAt)
        // When there is no nickname, profileSpace takes its place to keep the spacing in the
        // header.
        if (TextUtils.isEmpty(mData!!.userNickname)) {
            userNickName.visibility = View.GONE
            profileSpace.visibility = View.VISIBLE
        } else {
            userNickName.visibility = View.VISIBLE
            profileSpace.visibility = View.GONE
            userNickName.text = "@" + mData!!.userNickname!!
        }
        if (TextUtils.isEmpty(mData!!.userName)) {
            userName.visibility = View.GONE
        } else {
            userName.visibility = View.VISIBLE
            userName.text = mData!!.userName
        }

        imageBody.roundedCorners = 12
        imageBody.cornerRadius = ctx.resources.getDimensionPixelSize(R.dimen.corner_radius_img_best)
        imageBody.visibility = View.VISIBLE

        // Every URL is reset on each bind, null included, so a recycled row never keeps the
        // previous item's link.
        if (TextUtils.isEmpty(mData!!.url)) {
            mListener.setUrl(null)
        } else {
            mListener.setUrl(mData!!.url)
        }

        if (TextUtils.isEmpty(mData!!.originUrl)) {
            mOpenTw.setUrl(null)
        } else {
            mOpenTw.setUrl(mData!!.originUrl)
        }

        if (TextUtils.isEmpty(mData!!.userProfileUrl)) {
            mOpenTwProfile.setUrl(null)
        } else {
            mOpenTwProfile.setUrl(mData!!.userProfileUrl)
        }

        val width: Int
        val height: Int
        // Both poster dimensions must be non-zero; otherwise a 3:2 box is assumed, for example a
        // 960 px base gives width 1440 and height 960.
        if (mData!!.posterWidth != 0 && mData!!.posterHeight != 0) {
            width = mData!!.posterWidth
            height = mData!!.posterHeight
        } else {
            width = (sSizeImage / 2.0 * 3.0).toInt()
            height = sSizeImage
        }

        val sizeImg = DeviceUtils.getScaledDimension(width, height, sSizeImage)
        // The height is converted to double so the ratio is not cut off by integer division,
        // giving 1.5 for the fallback box if the scaling keeps its proportions.
        imageBody.setRatio(sizeImg[0] / sizeImg[1].toDouble())

        val isSingleImage: Boolean

        // No media list hides both image areas. An empty or one-item list shows the single image,
        // and two or more show the pager.
        if (mData!!.medias == null) {
            isSingleImage = false

            pagerGroup.visibility = View.GONE
            singleImageGroup.visibility = View.GONE

        } else if (mData!!.medias!!.size <= 1) {
            isSingleImage = true

            pagerGroup.visibility = View.GONE
            singleImageGroup.visibility = View.VISIBLE
        } else {
            isSingleImage = false

            pagerGroup.visibility = View.VISIBLE
            singleImageGroup.visibility = View.GONE

            setupPager()
        }

        var posterUrl: String? = null
        // With an empty list isSingleImage is still true, but posterUrl stays null.
        if (isSingleImage && mData!!.medias != null && !mData!!.medias!!.isEmpty() && mData!!.medias!![0] != null) {
            // For entries of type 20 the poster URL is used instead of the source URL.
            posterUrl = if (mData!!.medias!![0].type != 20) {
                mData!!.medias!![0].sourceUrl
            } else {
                mData!!.medias!![0].posterUrl
            }
        }

        if (isSingleImage && isLoadImage) {

            val imageLoadingListener = ExternalImageLoadingListener(
                CornerType.NoneRounded,
                posterUrl,
                sSizeImage,
                1,
                1
            )

            ImageLoader.getInstance().displayImage(
                posterUrl,
                imageBody,
                ImageLoaderHelper.instance.getConfigInjectImage(height > width),
                imageLoadingListener
            )
        }

        // The author avatar view stays visible in both branches; only its content changes.
        if (isLoadImage && !TextUtils.isEmpty(mData!!.userAvatarUrl)) {
            imageProfile.visibility = View.VISIBLE
            imageProfile.setBackgroundResource(R.drawable.ic_article_author_placeholder)
            ImageLoader.getInstance().displayImage(
                mData!!.userAvatarUrl,
                imageProfile,
                ImageLoaderHelper.instance.roundedAvatarImage
            )
        } else {
            imageProfile.background = null
            imageProfile.setImageResource(R.drawable.ic_article_author_placeholder)
            imageProfile.visibility = View.VISIBLE
        }
    }

    /**
     * Applies scaled text styles to the captions and dates of the post and the reply only; names
     * and nicknames keep their layout fonts.
     */
    override fun setupScheme() {
        caption.applyScaledFont(R.style.social_text_r)
        datetime.applyScaledFont(R.style.social_date_m)
        replyCaption.applyScaledFont(R.style.social_reply_r)
        replyDatetime.applyScaledFont(R.style.social_date_m)
    }
}
