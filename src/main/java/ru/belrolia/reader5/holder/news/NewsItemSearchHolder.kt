/*
 * Binds one search result: a title, a date line with author names appended and a square cover
 * thumbnail. The click handler is attached once in init and reads mCurrentArticle, which onBind
 * replaces on each non-null bind. A null article hides the whole row instead.
 */
package ru.belrolia.reader5.holder.news

import africa.sputniknews.R

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.ArticleSelectionListener
import com.BaseViewHolder3
import com.nostra13.universalimageloader.core.ImageLoader

import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader4.data.article.Author
import ru.belrolia.reader4.data.article.body.LinkedArticleItem
import ru.belrolia.reader5.util.DateTimeHelperKt.getNewsFirstItemFormatDate
import ru.belrolia.reader5.util.SpanUtilsKt.insertTitleKeyword
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper
import ru.belrolia.riadata.settings.di.modules.applyScaledFont
import ru.belrolia.riadata.settings.di.modules.isLoadingImage

class NewsItemSearchHolder constructor(
  itemView: View, viewType: Int
) : BaseViewHolder3(
    itemView
) {
  private val searchArticleImage: ImageView = itemView.findViewById(R.id.searchArticleImage)
  private val dateTime: TextView = itemView.findViewById(R.id.item_news_search_date_time_text_view)
  private val title: TextView = itemView.findViewById(R.id.item_news_search_title_text_view)

  init {
    // Reads mCurrentArticle when the click happens, so it wraps whichever article was bound last.
    // The cast requires the view's context to implement ArticleSelectionListener.
    itemView.setOnClickListener {
      val linkedArticle = LinkedArticleItem(mCurrentArticle)
      (itemView.context as ArticleSelectionListener).selected(linkedArticle)
    }
  }
  /**
   * With image loading off, the view shows the fail image of configSocialImage and stays visible,
   * and no request is made.
   */
  private fun setImage(art_img: String?) {
    searchArticleImage.visibility = View.VISIBLE
    if (!isLoadingImage()) {
      searchArticleImage.setImageDrawable(
          ImageLoaderHelper.instance
              .configSocialImage.getImageOnFail(searchArticleImage.resources)
      )
      return
    }
    ImageLoader.getInstance().displayImage(
        art_img, searchArticleImage,
        ImageLoaderHelper.instance.configSocialImage,
        null
    )
  }

  /**
   * Fonts are applied before the null check, so a hidden row gets them too.
   */
  override fun onBind(mCurrentArticle: ArticleShort?, viewType: Int) {
    applyScaledFont(title, R.style.header_4)
    applyScaledFont(dateTime, R.style.subheader_r)
    if (mCurrentArticle != null) {
      itemView.visibility = View.VISIBLE
      this.mCurrentArticle = mCurrentArticle
      val textDateBuilder = StringBuilder()
      textDateBuilder.append(getNewsFirstItemFormatDate(mCurrentArticle.publishedAt))
      dateTime.text = getNewsFirstItemFormatDate(mCurrentArticle.publishedAt)
      val authors: List<Author>? = mCurrentArticle.authors
      // Each author appends ", " and the name: with authors A and B the line reads "<date>, A, B",
      // and no authors leaves only the date.
      if (authors != null && !authors.isEmpty()) {
        for (author in mCurrentArticle.authors!!) {
          textDateBuilder.append(", ")
          textDateBuilder.append(author.name)
        }
      }
      dateTime.text = textDateBuilder.toString()

      // A title containing a non-breaking space goes to insertTitleKeyword together with the
      // TextView; any other title is set as plain text.
      if (mCurrentArticle.title.indexOf("\u00A0", 0, true) >= 0) {
        insertTitleKeyword(ReaderApp.getInstance(), mCurrentArticle.title, title)
      } else {
        title.text = mCurrentArticle.title
      }

      val cover = this.mCurrentArticle.cover
      if (cover != null) {
        // One dimension is used for both width and height, so the thumbnail is requested square.
        // cover.id is asserted non-null.
        val size = itemView.resources.getDimensionPixelSize(R.dimen.search_item_article_image_size)
        val art_img = ApiEngineHelper.getInstance()
            .buildImageUrl(itemView.context, cover.issuer, cover.id!!, size, size, 10, cover.etag)
        setImage(art_img)
      } else {
        // A missing cover hides the image, unlike the image-loading-off case, which shows the
        // fallback image.
        searchArticleImage.visibility = View.GONE
      }
    } else {
      itemView.visibility = View.GONE
    }
    mIsNeedRebind = false
  }
}
