/*
 * Shows one short article as a list row and opens it when the row is tapped. The constructor looks
 * up the row's views, sets their typefaces and installs a click listener. The listener reads the
 * inherited mCurrentArticle at tap time, so it always opens the article that was bound last.
 * onBind refreshes the date text on every call. It redoes the title, theme colours and text sizes
 * only for a new article, or when mIsNeedRebind is set, and clears that flag afterwards.
 */
package com

import ru.belrolia.reader5.util.DateTimeHelperKt
import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.content.Intent
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import ru.belrolia.reader.activity.ArticlesActivity
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader5.ui.view.RoundedImageView

/**
 * The parentSource constructor argument is not read anywhere in the code shown here.
 */
class ArticleViewHolder(itemView: View, parentSource: Int) : BaseViewHolder3(itemView) {

    var imageView: RoundedImageView?
    val dateView: TextView
    val titleView: TextView
    /**
     * This is nullable because findViewById returns null when the inflated layout has no delimiter
     * view, and setupScheme checks for that before colouring it.
     */
    val delimiterView: View?

    init {
        imageView = itemView.findViewById(R.id.item_news_image)
        dateView = itemView.findViewById(R.id.item_news_favorite_date_time_text_view)
        titleView = itemView.findViewById(R.id.item_news_favorite_title_text_view)
        titleView.typeface = TypefaceProvider.getInstance().mediumTypeface
        dateView.typeface = TypefaceProvider.getInstance().lightTypeface
        delimiterView = itemView.findViewById(R.id.item_news_favorite_delimiter)

        // The listener uses mCurrentArticle when the tap happens, so onBind must have run at least
        // once before a tap can supply an article id and issuer.
        itemView.setOnClickListener {
            // CLEAR_TOP closes any activities above an existing ArticlesActivity in the task
            // instead of stacking a second copy on top of them.
            val event = OpenActivityEvent.ActivityIntentBuilder(ArticlesActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putInt("article_parent_source", 30)
                .putString("ArticleId", this.mCurrentArticle.id)
                .putString("Issuer", mCurrentArticle.issuer)
                .build()
            ReaderApp.getInstance().mainHandler.post(event)
        }
    }

    override fun onBind(pArticle: ArticleShort, position: Int) {
        // The date is set before the early return, so it is refreshed even when the same article
        // is bound again.
        dateView.text = DateTimeHelperKt
            .getNewsItemDateTime(pArticle.publishedAt)

        // The bind is skipped only when the article equals the stored one and no rebind is
        // pending; setting mIsNeedRebind forces colours and sizes to be applied again.
        if (pArticle == mCurrentArticle && !mIsNeedRebind) return
        mCurrentArticle = pArticle

        titleView.text = pArticle.title

        setupScheme()
        setupTypefaceSize()
        // The flag is cleared only after the styling is done, so the next bind of the same article
        // takes the short path.
        mIsNeedRebind = false
    }

    fun setupScheme() {
        itemView.setBackgroundColor(
            ThemeColors.getArticleLinkedBackground(
                itemView.context,
                mTheme
            )
        )

        if (delimiterView != null) {
            delimiterView?.setBackgroundColor(
                ThemeColors.getWhiteDelimiterSettings(itemView.context, mTheme)
            )
        }

        val background: Drawable?
        if (mTheme == 1) {
            background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.menu_button_special_bg_black_scheme
            )
        } else {
            background = ContextCompat.getDrawable(
                itemView.context,
                R.drawable.white_button_special_bg
            )
        }
        (itemView as FrameLayout).foreground = background

        titleView.setTextColor(ThemeColors.getBlackOrWhite(itemView.context, mTheme))
        dateView.setTextColor(ThemeColors.getValueTextSettings(itemView.context, mTheme))
    }

    /**
     * Both sizes are derived from dimension resources scaled by the stored font-size setting,
     * which defaults to 100 when it has not been saved.
     */
    override fun setupTypefaceSize() {
        val context = itemView.context
        val fontSize = ApiEngineHelper.getInstance().getIntValue("settings_font_size", 100)
        val titleSize =
            FontScale.scaleSize(fontSize, context.resources.getDimension(R.dimen.text_size_news_title))
        val dateSize =
            FontScale.scaleSize(fontSize, context.resources.getDimension(R.dimen.text_size_news_date_time))

        titleView.textSize = titleSize
        dateView.textSize = dateSize
    }
}
