/*
 * Builds ViewPager pages from a list of Media items, or from a Quiz whose cover becomes the only
 * page. Items of type 50 or 20, or marked isUseHires, are bound through MediaViewHolder. All
 * others get an image page; on type-10 pages a download button fetches a sized image URL. Clicks
 * open the quiz when one is set, otherwise type-10 media with the full body list. setMedia copies
 * both lists, and because every page reports POSITION_NONE, the pager rebuilds all pages.
 */
package ru.belrolia.reader5.adapter

import africa.sputniknews.R
import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.ContextActivityHelper
import com.DeviceUtils
import com.MediaViewHolder
import com.QuizNavigator
import com.ScreenHelper
import java.util.ArrayList
import ria.ui.views.buttons.article.ArticleDownloadImgBtn
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.IBodyItem
import ru.belrolia.reader4.data.article.Media
import ru.belrolia.reader4.data.article.Quiz
import ru.belrolia.reader5.util.imageloader.ImageLoaderHelper

class FirstItemEnclosurePagerAdapter(context: Context, list: ArrayList<Media>?) : PagerAdapter() {
    private val mDatas = ArrayList<Media>()
    private val mFullData = ArrayList<IBodyItem>()
    private val inflater: LayoutInflater
    /**
     * One field shared by all pages: it holds the button of the page built most recently, or null
     * when that page was not type 10.
     */
    private var articleDownloadImgBtn: ArticleDownloadImgBtn? = null
    /**
     * When non-null, clicks on any image page open this quiz instead of the media.
     */
    internal var quiz: Quiz? = null

    private var imageWidth = 0
    private var imageHeight = 0

    init {
        inflater = LayoutInflater.from(context)
        imageWidth = DeviceUtils.dpToPx(320)

        imageHeight = if (DeviceUtils.getOrientation(ScreenHelper.findActivity(context)) == 2) {
            imageWidth
        } else {
            imageWidth
        }

        // A null list leaves the adapter empty until setMedia is called.
        if (list != null) {
            mDatas.addAll(list)
        }
    }

    /**
     * Cancels the download on whatever button the field holds at that moment, then detaches the
     * page.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (articleDownloadImgBtn != null) {
            articleDownloadImgBtn!!.cancel()
        }
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return mDatas.size
    }

    override fun instantiateItem(view: ViewGroup, position: Int): Any {
        val media = mDatas[position]
        var pager: View? = null
        // These pages are left wholly to MediaViewHolder, which also gets the whole list; no click
        // handling is added here.
        if (media.type == 50 || media.type == 20 || media.isUseHires) {
            val inflaterView = inflater.inflate(R.layout.item_first_media, view, false)
            val holder = MediaViewHolder(inflaterView)
            holder.onBind(media, mDatas)
            pager = holder.itemView
            view.addView(pager, 0)
        } else {

            pager = inflater.inflate(R.layout.first_item_page_image, view, false)

            if (media.type == 10) {
                articleDownloadImgBtn = pager!!.findViewById(R.id.article_download_img_btn)
            } else {
                articleDownloadImgBtn = null
            }

            val divider = 1.5f
            var imageUrl: String? = null
            // Items without an id leave imageUrl null, and the download call below is then
            // skipped.
            if (!media.id.isNullOrEmpty()) {
                imageWidth = DeviceUtils.dpToPx(320)
                // Height is the width divided by 1.5; a width of 960 px gives 640 px.
                imageHeight = (imageWidth / divider).toInt()
                // Height is passed before width, and the same field values are reused by download
                // below.
                imageUrl = ApiEngineHelper.getInstance().buildImageUrl(view.context, media.issuer, media.id!!, imageHeight, imageWidth, 10, media.etag)
            }

            val config = ImageLoaderHelper.instance.getConfigInjectImage(false)

            // The button is set only for type 10 and is cleared for other types.
            if (imageUrl != null) articleDownloadImgBtn?.download(divider, imageUrl, config, imageWidth, imageHeight) {
                if (quiz != null) {
                    QuizNavigator.open(quiz!!)
                } else {
                    when (media.type) {
                        // mDatas[position] is read when the lambda runs, so it uses whatever list
                        // is current then.
                        10 -> ContextActivityHelper.openMedia(view, mDatas[position], mFullData)
                        50, 60 -> if (!TextUtils.isEmpty(media.sourceUrl)) {
                            // nothing to do for video items
                        }
                    }
                }
            }
            view.addView(pager, 0)
            pager.setClickable(true)
            pager.setOnClickListener {
                if (quiz != null) {
                    QuizNavigator.open(quiz!!)
                } else {
                    when (media.type) {
                        10 -> ContextActivityHelper.openMedia(view, mDatas[position], mFullData)
                        50, 60 -> if (!TextUtils.isEmpty(media.sourceUrl)) {
                            // nothing to do for video items
                        }
                    }
                }
            }
        }
        return pager!!
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return view == obj
    }

    /**
     * The quiz is stored even when its cover is null; the page list is then left unchanged.
     */
    fun setMedia(pData: Quiz, pFullData: ArrayList<IBodyItem>) {
        this.quiz = pData
        val medias = ArrayList<Media>()
        val quizMedia = pData.cover
        if (quizMedia != null) {
            medias.add(quizMedia)
            setMedia(medias, pFullData)
        }

    }

    fun setMedia(pData: ArrayList<Media>, pFullData: ArrayList<IBodyItem>) {
        mDatas.clear()
        mDatas.addAll(pData)
        mFullData.clear()
        mFullData.addAll(pFullData)
        notifyDataSetChanged()
    }

    /**
     * POSITION_NONE for every page makes the ViewPager destroy and recreate all pages on
     * notifyDataSetChanged, so data from setMedia is shown.
     */
    override fun getItemPosition(obj: Any): Int {
        return POSITION_NONE
    }

    /**
     * No state is saved, and restoreState ignores its arguments.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun restoreState(parcelable: Parcelable?, loader: ClassLoader?) {

    }


}
