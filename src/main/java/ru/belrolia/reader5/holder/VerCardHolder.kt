/*
 * Binds one ArticleShort to a news card in a list and picks which parts of the card show for it.
 * onBind sets the date header, reaction count and title, then calls restoreVisibility and at most
 * one of the authorial or top-comment layouts. It then loads the cover, fills the article-type
 * button, sets the image ratio, positions the title and applies scaled fonts. Helpers read the
 * article stored by onBind, and subclasses change sizing, placeholders, colours and image loading
 * through the open methods. The companion flags that setReactions flips are shared by every holder
 * instance.
 */
package ru.belrolia.reader5.holder

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.BaseViewHolder3
import com.DeviceUtils
import com.RandomUtils
import ru.belrolia.reader5.util.DateTimeHelperKt
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.util.imageloader.ImageLoaderHelper
import ru.belrolia.reader5.listener.imageloader.NewsFeedImageLoaderListener
import ru.belrolia.reader5.ui.view.ScaledImageView
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage
import java.util.Locale

open class VerCardHolder(itemView: View, viewType: Int) : BaseViewHolder3(itemView) {
    /**
     * Set at the start of onBind; isTopComments and the authorial and top-comment setup read it,
     * so they must only run after it is assigned.
     */
    private var article: ArticleShort? = null
    /**
     * Recomputed on every bind from whether the article has a cover; updateColors and setReactions
     * branch on it, so it must be set before they are called.
     */
    var hasPhoto = false

    private var likeContainer: LinearLayout? = itemView.findViewById(R.id.likeContainer)
    var imageViewShadow: ImageView? = itemView.findViewById(R.id.imageViewShadow)
    private val headDateTime: TextView =
        itemView.findViewById(R.id.item_news_date_time_text_view)
    val articleTitle: TextView =
        itemView.findViewById(R.id.item_news_title_text_view)
    private val reactionsNumber: TextView =
        itemView.findViewById(R.id.item_news_reactions_number_view)
    private val reactionsIcon: AppCompatImageView =
        itemView.findViewById(R.id.item_news_reactions_number_icon)
    private val itemBtnArticleContainer: RelativeLayout =
        itemView.findViewById(R.id.itemBtnArticleTypeContainerId)
    private val articleTypeTextView: TextView =
        itemView.findViewById(R.id.articleTypeTextViewId)
    private val articleTypeImageView: ImageView =
        itemView.findViewById(R.id.articleTypeBtnIconId)
    /**
     * Nullable views may be missing from some layouts this holder inflates, because findViewById
     * returns null for an id that is not there; every use goes through a safe call.
     */
    private val articleTypeImageValueTextView: TextView? =
        itemView.findViewById(R.id.articleTypeBtnIconTextValue)
    val bg: AppCompatImageView =
        itemView.findViewById(R.id.item_news_bg_layout)
    private val textMarginView: View =
        itemView.findViewById(R.id.item_news_text_margin_view)
    private val articleImage: ImageView =
        itemView.findViewById(R.id.item_news_image_preview_view)

    /**
     * Top-comment views, shown only by setupTopCommentLayout and hidden again by restoreVisibility
     * on each bind.
     */
    private val topCommentArticleTitleTextView: TextView? =
        itemView.findViewById(R.id.top_comment_article_title_view)
    private val topCommentCommaView: ImageView? =
        itemView.findViewById(R.id.top_comment_comma_view)
    private val topCommentTitleTextView: TextView? =
        itemView.findViewById(R.id.top_comment_title_view)
    private val topCommentTextView: TextView? =
        itemView.findViewById(R.id.top_comment_text_view)
    private val topCommentAuthorTextView: TextView? =
        itemView.findViewById(R.id.top_comment_author_view)
    private val topCommentAuthorAvatar: ImageView? =
        itemView.findViewById(R.id.top_comment_avatar_image_view)
    private val topCommentAuthorInitials: TextView? =
        itemView.findViewById(R.id.top_comment_initials_text_view)

    private val authorialAuthorTextView: TextView? =
        itemView.findViewById(R.id.authorial_author_view)
    private val authorialTextView: TextView? =
        itemView.findViewById(R.id.authorial_view)

    /**
     * Drawables and colours are resolved once per holder at construction and reused on every bind;
     * the non-null asserted ones throw at construction if the resource cannot be loaded.
     */
    private val grayDrawable: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.drawable.placeholder_gray_vertical)
    private val blueDrawable: Drawable? =
        ContextCompat.getDrawable(itemView.context, R.drawable.placeholder_vertical)
    private val blueReactionsDrawable: Drawable =
        ContextCompat.getDrawable(itemView.context, R.drawable.n_emotion_blue)!!
    private val whiteReactionsDrawable: Drawable =
        ContextCompat.getDrawable(itemView.context, R.drawable.n_emotion_white)!!
    private val textBlackColor: Int =
        ContextCompat.getColor(itemView.context, R.color.font)
    private val textBlueColor: Int =
        ContextCompat.getColor(itemView.context, R.color.primary)
    private val cardColor: Int =
        ContextCompat.getColor(itemView.context, R.color.card)
    private val primaryColor: Int =
        ContextCompat.getColor(itemView.context, R.color.primary)

    /**
     * Used as the top padding of the like container for photobook articles; every other type
     * resets that padding to zero.
     */
    private val photoDeckPaddingTop: Int =
        itemView.context.resources.getDimensionPixelSize(
            R.dimen.main_screen_feed_list_photo_article_like_top_padding
        )
    /**
     * bgResId is an open call made while the object is being built, so an override must not read
     * its own class's properties, which are not yet initialised here.
     */
    private val imagePlaceholderDrawable: Drawable =
        ContextCompat.getDrawable(itemView.context, bgResId())!!

    /**
     * Picks the largest whole unit and truncates: 3725 seconds gives "1 ч", 125 gives "2 мин", 45
     * gives "45 сек".
     */
    private fun getDuration(mediaDuration: Long): String {
        var duration: String
        duration = if (mediaDuration >= 60 * 60) {
            (mediaDuration / 3600).toString() + " ч"
        } else if (mediaDuration >= 60) {
            (mediaDuration / 60).toString() + " мин"
        } else {
            mediaDuration.toString() + " сек"
        }
        return duration
    }

    /**
     * Every view this method touches is reset or overwritten here, because a recycled holder still
     * shows what its previous article set.
     */
    override fun onBind(data: ArticleShort, column: Int) {
        imageViewShadow?.visibility = View.GONE
        // On tablets the title gets four lines; tablets with top comments cut this back to two
        // further down.
        if (DeviceUtils.isTablet()) {
            articleTitle.maxLines = 4
        }
        article = data

        // дата или пустота (для выравнивания по верху)
        if (data.isShowDate) {
            headDateTime.visibility = View.VISIBLE
            headDateTime.text = DateTimeHelperKt.getDayMonth(data.publishedAt)
            headDateTime.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.font)
            )
        } else if (data.isFirstInBlock) {
            // INVISIBLE keeps the header's space, so the first card of a block lines up with cards
            // that show a date, while GONE removes the space.
            headDateTime.text = null
            headDateTime.visibility = View.INVISIBLE
        } else {
            headDateTime.text = null
            headDateTime.visibility = View.GONE
        }

        articleTitle.text = data.title

        // количество реакций
        if (data.totalReactions >= 0) {
            // A count of zero is still shown; only a negative total hides the row, and INVISIBLE
            // keeps its place in the layout.
            reactionsNumber.visibility = View.VISIBLE
            reactionsIcon.visibility = View.VISIBLE
            reactionsNumber.text = data.totalReactions.toString()
        } else {
            reactionsNumber.visibility = View.INVISIBLE
            reactionsIcon.visibility = View.INVISIBLE
        }

        // Set only for authorial articles, where it stops the cover from being loaded into the
        // image view, which the author's avatar may take instead.
        var onlyText = false
        val authorial = data.authorial
        // restoreVisibility runs on every bind, so the top-comment and authorial views never
        // keep what the last bind left in them.
        restoreVisibility()
        // authorial is a nullable Boolean: null leaves both special layouts hidden, true uses the
        // authorial layout, and false uses the top-comment layout, but only for TEXT articles.
        if (authorial != null) {
            if (authorial) {
                onlyText = true
                setupAuthorialLayout()
            } else {
                if (data.articleType == ArticleShort.ArticleType.TEXT)
                    setupTopCommentLayout()
            }
        }

        val msgBuilder = StringBuilder()
        msgBuilder.append("article:").append(data.id).append(" has column:0 pos:").append(column)
        // With a cover, the text margin goes and the image shows; without one, the image goes and
        // the margin view takes its place.
        val cover = data.cover
        if (cover != null) {
            textMarginView.visibility = View.GONE
            hasPhoto = true
            // cover.id is asserted non-null, so a cover without an id throws here; the width and
            // height come from the open size methods.
            if (!onlyText) {
                setImage(
                    articleImage,
                    if (this !is HorCardHolder) {
                        ApiEngineHelper.getInstance().buildImageUrl(
                            itemView.context,
                            cover.issuer,
                            cover.id!!,
                            imageHeight(),
                            imageWidth(),
                            10,
                            cover.etag
                        )
                    } else {
                        ApiEngineHelper.getInstance().buildImageUrl(
                            itemView.context,
                            cover.issuer,
                            cover.id!!,
                            imageHeight(),
                            imageWidth(),
                            10,
                            cover.etag
                        )
                    }
                )
            }
            setReactions(0)
            updateColors(0)
            // The image view is made visible even for authorial cards, which have no cover loaded
            // into it.
            articleImage.visibility = View.VISIBLE
        } else {
            hasPhoto = false
            updateColors(1)
            imageViewShadow?.visibility = View.GONE
            articleImage.visibility = View.GONE
            textMarginView.visibility = View.VISIBLE
        }

        // иконки и текст
        var textResId: Int? = null
        var iconResId: Int? = null
        var iconNoImageResId: Int? = null
        // The value field is hidden before the when block, so a duration or photo count from an
        // earlier bind cannot remain on a type that sets none.
        var bottomPadding = 0
        articleTypeImageValueTextView?.visibility = View.GONE
        when (data.articleType) {
            ArticleShort.ArticleType.INFOGRAPHICS -> {
                textResId = R.string.article_button_infographics
                iconResId = R.drawable.icon_article_type_info
            }

            ArticleShort.ArticleType.VIDEO, ArticleShort.ArticleType.PHOTOBOOK -> {
                textResId = R.string.article_button_watch
                if (data.articleType == ArticleShort.ArticleType.VIDEO) {
                    iconResId = R.drawable.icon_article_type_video
                    if (data.mediaDuration > 0) {
                        articleTypeImageValueTextView?.visibility = View.VISIBLE
                        articleTypeImageValueTextView?.text = getDuration(data.mediaDuration)
                    }
                } else {
                    iconResId = R.drawable.icon_article_type_photo
                    if (data.photoBookSize > 0) {
                        articleTypeImageValueTextView?.visibility = View.VISIBLE
                        articleTypeImageValueTextView?.text = data.photoBookSize.toString()
                    }
                }
                // Only photobooks get extra padding; every other type keeps zero, which setPadding
                // below applies to the top edge.
                if (data.articleType == ArticleShort.ArticleType.PHOTOBOOK) bottomPadding =
                    photoDeckPaddingTop
            }

            ArticleShort.ArticleType.AUDIO, ArticleShort.ArticleType.PODCAST -> {
                textResId = R.string.article_button_listen
                iconResId = R.drawable.icon_article_type_audio
                iconNoImageResId = R.drawable.audio_icon
                if (data.mediaDuration > 0) {
                    articleTypeImageValueTextView?.visibility = View.VISIBLE
                    articleTypeImageValueTextView?.text = getDuration(data.mediaDuration)
                }
            }

            ArticleShort.ArticleType.QUIZ -> {
                textResId = R.string.article_button_quiz
                iconResId = R.drawable.icon_article_type_test
                iconNoImageResId = R.drawable.test_icon
            }

            ArticleShort.ArticleType.POLL -> {
                textResId = R.string.article_button_poll
                iconResId = R.drawable.icon_article_type_poll
                iconNoImageResId = R.drawable.poll_icon
            }

            else -> {}
        }
        // Receives null for every type that sets no icon, so a subclass override has to clear its
        // icon on null.
        setNoImageIcon(iconNoImageResId)
        // The type button shows only when the type set both a label and an icon; TEXT and unlisted
        // types fall to else and hide it.
        if (textResId != null && iconResId != null) {
            itemBtnArticleContainer.visibility = View.VISIBLE
            articleTypeTextView.text = itemView.context.resources.getString((textResId))
            articleTypeImageView.setImageResource(iconResId)
        } else {
            itemBtnArticleContainer.visibility = View.GONE
        }
        likeContainer?.setPadding(0, bottomPadding, 0, 0)

        // Runs after the top-comment state is known, because imageRatio depends on isTopComments
        // on tablets.
        setImageRatio(articleImage)

        // A fresh LayoutParams is built on each bind so rules added for an earlier article do not
        // carry over; exactly one rule from the chain below is added.
        val titleViewLayoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        // On tablets, cards with top comments get two lines for the title and each comment text so
        // the card stays within its taller image ratio.
        if (DeviceUtils.isTablet() && isTopComments()) {
            articleTitle.maxLines = 2
            topCommentTitleTextView?.maxLines = 2
            topCommentArticleTitleTextView?.maxLines = 2
            topCommentTextView?.maxLines = 2
        }

        // The first matching case wins: authorial text on a landscape tablet without top comments
        // puts the title above it, and a visible type button puts it above the button; the
        // remaining cases align it to the bottom or below the anchor view.
        if (DeviceUtils.isTablet() && DeviceUtils.isLandscape()
            && authorialTextView?.visibility == View.VISIBLE
            && !isTopComments()
        ) {
            titleViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.authorial_view)
            articleTitle.gravity = Gravity.BOTTOM
            articleTitle.setTextColor(textWhiteColor)
        } else if (itemBtnArticleContainer.visibility == View.VISIBLE && this !is HorCardHolder) {
            titleViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.itemBtnArticleTypeContainerId)
        } else if (DeviceUtils.isTablet() && DeviceUtils.isLandscape() && !isTopComments()) {
            titleViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            articleTitle.setTextColor(textWhiteColor)
        } else if (this is HorCardHolder) {
            titleViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        } else {
            titleViewLayoutParams.addRule(RelativeLayout.BELOW, R.id.item_news_anchor_view)
        }

        articleTitle.layoutParams = titleViewLayoutParams

        // Fonts are reapplied on every bind; the nullable views are passed as they are, whether or
        // not the layout has them.
        applyScaledFont(articleTitle, R.style.header_4_m)
        applyScaledFont(reactionsNumber, R.style.paragraph_3_m)
        applyScaledFont(articleTypeTextView, R.style.paragraph_3_m)

        applyScaledFont(topCommentArticleTitleTextView, R.style.paragraph_1_r)
        applyScaledFont(topCommentTitleTextView, R.style.header_4_m)
        applyScaledFont(topCommentTextView, R.style.paragraph_3_r)
        applyScaledFont(topCommentAuthorTextView, R.style.paragraph_3_r)
        applyScaledFont(topCommentAuthorInitials, R.style.paragraph_11_r)

        applyScaledFont(authorialAuthorTextView, R.style.paragraph_1_r)
        applyScaledFont(authorialTextView, R.style.paragraph_3_r)
        applyScaledFont(headDateTime, R.style.header_2_m)
    }

    /**
     * Empty in this class; subclasses may show a type icon for cards without an image.
     */
    open fun setNoImageIcon(iconResId: Int?) {

    }

    /**
     * Hides the top-comment and authorial views and shows the title again; onBind calls it before
     * choosing a layout.
     */
    private fun restoreVisibility() {
        articleTitle.visibility = View.VISIBLE
        imageViewShadow?.visibility = View.GONE
        topCommentArticleTitleTextView?.visibility = View.GONE
        topCommentCommaView?.visibility = View.GONE
        topCommentTitleTextView?.visibility = View.GONE
        topCommentTextView?.visibility = View.GONE
        topCommentAuthorTextView?.visibility = View.GONE
        topCommentAuthorAvatar?.visibility = View.GONE
        topCommentAuthorInitials?.visibility = View.GONE
        authorialAuthorTextView?.visibility = View.GONE
        authorialTextView?.visibility = View.GONE
    }

    /**
     * False when no article is bound, its list is null or the list is empty.
     */
    private fun isTopComments(): Boolean = article?.topComments?.let { it.size > 0 } ?: false

    /**
     * Does nothing unless the article has at least one comment, which is what makes the index 0
     * access below succeed.
     */
    private fun setupTopCommentLayout() {
        if (isTopComments()) {
            articleTitle.visibility = View.GONE

            imageViewShadow?.visibility = View.VISIBLE
            topCommentArticleTitleTextView?.visibility = View.VISIBLE
            topCommentCommaView?.visibility = View.VISIBLE
            topCommentTitleTextView?.visibility = View.VISIBLE
            topCommentTextView?.visibility = View.VISIBLE
            topCommentAuthorTextView?.visibility = View.VISIBLE
            topCommentAuthorTextView?.setTextColor(primaryColor)
            topCommentAuthorAvatar?.visibility = View.VISIBLE
            topCommentAuthorInitials?.visibility = View.VISIBLE

            topCommentCommaView?.setImageDrawable(
                ContextCompat.getDrawable(
                    itemView.context,
                    R.drawable.top_comment_comma_sign
                )
            )

            topCommentTitleTextView?.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.font
                )
            )
            topCommentArticleTitleTextView?.text = article?.title

            // A random default avatar is set first; if the user has an avatar URL, it is loaded
            // over it and the initials are hidden.
            setupDefaultAvatar()
            with(article?.topComments!![0]) {
                topCommentTextView?.text = body
                topCommentTextView?.setTextColor(
                    ContextCompat.getColor(
                        itemView.context,
                        R.color.font
                    )
                )
                user?.nickname?.let {
                    topCommentAuthorTextView?.text = it
                    // Takes the first letter of each space-separated word longer than one
                    // character and keeps shorter words as they are, so "anna maria" gives "AM".
                    val initials = it.split(" ")
                        .map { w -> w.takeIf { ww -> ww.length > 1 }?.substring(0, 1) ?: w }
                        .joinToString("")
                        .uppercase(Locale.getDefault())
                    topCommentAuthorInitials?.apply {
                        // At most two characters are shown: "Jo Ann Lee" gives "JAL", which is cut
                        // to "JA".
                        text = initials.takeIf { iii -> iii.length > 2 }?.substring(0, 2)
                            ?: initials
                    }
                }
                // The address goes through changeImageUrlIfLoading, so the image-loading setting
                // can swap it for a fixed fallback.
                user?.avatar?.let { imageUrl ->
                    topCommentAuthorInitials?.visibility = View.GONE
                    topCommentAuthorAvatar?.let {
                        ImageLoader.getInstance().displayImage(
                            changeImageUrlIfLoading(imageUrl),
                            it,
                            ImageLoaderHelper.getInstance().configNewItemListArticleImage,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun setupDefaultAvatar() {
        // Builds a drawable name such as rectangle_7 from the random number and looks it up by
        // name at runtime.
        val rand = RandomUtils.nextIntInRange(1, 21)
        val avatarName = String.format("rectangle_%d", rand)

        topCommentAuthorAvatar?.run {
            context?.run {
                resources?.run {
                    // getIdentifier returns 0 when no drawable has that name.
                    val identifier = getIdentifier(
                        avatarName,
                        "drawable",
                        topCommentAuthorAvatar?.context?.packageName
                    )
                    topCommentAuthorAvatar?.setImageResource(identifier)
                }
            }
        }
    }

    /**
     * Only acts when the article has at least one author; otherwise every authorial view stays
     * hidden after restoreVisibility.
     */
    private fun setupAuthorialLayout() {
        article?.authors?.let { it ->
            if (it.size > 0) {
                imageViewShadow?.visibility = View.VISIBLE
                authorialAuthorTextView?.visibility = View.VISIBLE
                article?.authors?.let {
                    if (it.size > 0) {
                        val author = it[0]
                        // avatar, id and etag on the first author may be missing, in which case
                        // no avatar is loaded.
                        val issuer: String? = author.avatar?.issuer
                        val id = author.avatar?.id
                        val etag = author.avatar?.etag
                        if (!issuer.isNullOrEmpty() &&
                            !id.isNullOrEmpty() &&
                            !etag.isNullOrEmpty()
                        ) {
                            val imageUrlPattern = ApiEngineHelper.getInstance().buildImageUrl(
                                itemView.context,
                                issuer,
                                id,
                                imageHeight(),
                                imageWidth(),
                                10,
                                etag
                            )
                            setImageAuthorial(
                                articleImage,
                                imageUrlPattern
                            )
                        }
                    }
                }
                // Names are joined with ", " and the last two characters are cut off, so authors A
                // and B give "A, B"; the non-empty check above keeps the substring in range.
                var authorialAuthors = ""
                for (it in article?.authors!!) {
                    authorialAuthors += it.name + ", "
                }
                authorialAuthors =
                    authorialAuthors.substring(0, authorialAuthors.length - 2)
                authorialAuthorTextView?.text = authorialAuthors

                authorialTextView?.visibility = View.VISIBLE
                authorialTextView?.setTextColor(primaryColor)
            }
        }
    }

    /**
     * Placeholder shown in the image view before and during loading; subclasses may return another
     * drawable.
     */
    open fun bgResId(): Int {
        return R.drawable.placeholder_blue_3_x_2
    }

    /**
     * Width divided by height: phones use 1.5, tablets use 1.0, and tablets with top comments use
     * 2.6.
     */
    open fun imageRatio(): Double {
        return if (DeviceUtils.isTablet())
            if (isTopComments()) 2.6 else 1.0
        else 1.5
    }

    /**
     * Colours follow hasPhoto, not the argument: with a photo the background image is cleared and
     * the title is dark, and without one the blue drawable is drawn behind a white title.
     */
    open fun updateColors(type: Int) {
        bg.setBackgroundColor(cardColor)
        if (hasPhoto) {
            bg.setBackgroundColor(cardColor)
            bg.setImageDrawable(null)
            articleTitle.setTextColor(textBlackColor)
        } else {
            bg.setImageDrawable(blueDrawable)
            articleTitle.setTextColor(textWhiteColor)
        }
    }
    /**
     * Declared after the methods that use it, but it is set during construction, before any bind
     * reads it.
     */
    val textWhiteColor: Int = Color.WHITE

    /**
     * Returns the address unchanged only when image loading is enabled and the address is not
     * null; otherwise it returns a fixed fallback address.
     */
    open fun changeImageUrlIfLoading(imageUrl: String?): String {
        return if (isLoadingImage() && imageUrl != null) {
            imageUrl
        } else {
            "https://127.0.0.1"
        }
    }

    /**
     * With a screen width of 1080 and a ratio of 1.5, imageHeight gives 720; with 2.6 it gives 415
     * after truncation.
     */
    open fun imageWidth(): Int {
        return DeviceUtils.getScreenWidth()
    }

    open fun imageHeight(): Int {
        return (imageWidth() / imageRatio()).toInt()
    }

    /**
     * Assigned in the init block below, which runs after articleImage and the placeholder above it
     * have been initialised.
     */
    private val imageLoaderListener: ImageLoadingListener
    open fun setImage(image: ImageView, url: String?) {
        image.visibility = View.VISIBLE
        // The placeholder goes in first so a recycled view does not show the previous article's
        // picture while the new one loads.
        image.setImageDrawable(imagePlaceholderDrawable)
        if (url != null) {
            ImageLoader.getInstance().displayImage(
                changeImageUrlIfLoading(url),
                image,
                ImageLoaderHelper.getInstance().configNewItemListArticleImage,
                imageLoaderListener
            )
        }
    }

    init {
        // Stores the holder on its item view under a tag, so code holding only the view can get
        // the holder back.
        itemView.setTag(R.id.holder_list_tag_id, this)
        imageLoaderListener = NewsFeedImageLoaderListener(
            articleImage,
            imagePlaceholderDrawable,
            imageViewShadow
        )
    }

    /**
     * Loads an author's avatar into the given view through the same placeholder and listener as
     * setImage.
     */
    open fun setImageAuthorial(image: ImageView, url: String?) {
        image.visibility = View.VISIBLE
        image.setImageDrawable(imagePlaceholderDrawable)
        if (url != null) {
            ImageLoader.getInstance().displayImage(
                changeImageUrlIfLoading(url),
                image,
                ImageLoaderHelper.getInstance().configNewItemListArticleImage,
                imageLoaderListener
            )
        }
    }

    /**
     * Throws ClassCastException if the layout's image view is not a ScaledImageView.
     */
    open fun setImageRatio(image: ImageView) {
        (image as ScaledImageView).setRatio(imageRatio())
    }

    /**
     * Two holders are equal only if they are of the same class and hold the same date, title and
     * background views and the same two placeholder drawables.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other?.javaClass) {
            return false
        }
        val holder = other as VerCardHolder
        if (headDateTime != holder.headDateTime) {
            return false
        }
        if (articleTitle != holder.articleTitle) {
            return false
        }
        if (bg != holder.bg) {
            return false
        }
        if (grayDrawable != holder.grayDrawable) {
            return false
        }
        return if (blueDrawable != holder.blueDrawable) {
            false
        } else true
    }

    /**
     * Combines the same five fields that equals compares, using 31 as the multiplier and 0 for a
     * null drawable.
     */
    override fun hashCode(): Int {
        var result = headDateTime.hashCode()
        result = 31 * result + articleTitle.hashCode()
        result = 31 * result + bg.hashCode()
        result = 31 * result + (grayDrawable?.hashCode() ?: 0)
        result = 31 * result + (blueDrawable?.hashCode() ?: 0)
        return result
    }

    /**
     * With a photo, the icon and count are always white. Without one, the mode picks one of the
     * two shared flags, flips it, and uses blue when it is now true, so successive calls alternate
     * between blue and white.
     */
    private fun setReactions(mode: Int) {
        if (hasPhoto) {
            reactionsIcon.setImageDrawable(whiteReactionsDrawable)
            reactionsNumber.setTextColor(textWhiteColor)
        } else {
            // эмодзи в другой цвет
            if (mode > 0) {
                lastNumberSpan1 = !lastNumberSpan1
                if (lastNumberSpan1) {
                    reactionsIcon.setImageDrawable(blueReactionsDrawable)
                    reactionsNumber.setTextColor(textBlueColor)
                } else {
                    reactionsIcon.setImageDrawable(whiteReactionsDrawable)
                    reactionsNumber.setTextColor(textWhiteColor)
                }
            } else {
                lastNumberSpan0 = !lastNumberSpan0
                if (lastNumberSpan0) {
                    reactionsIcon.setImageDrawable(blueReactionsDrawable)
                    reactionsNumber.setTextColor(textBlueColor)
                } else {
                    reactionsIcon.setImageDrawable(whiteReactionsDrawable)
                    reactionsNumber.setTextColor(textWhiteColor)
                }
            }
        }
    }

    /**
     * These flags are shared by all holders in the process, so each card's colour depends on how
     * many cards called setReactions before it.
     */
    companion object {
        var lastNumberSpan0 = true
        var lastNumberSpan1 = false
    }
}
