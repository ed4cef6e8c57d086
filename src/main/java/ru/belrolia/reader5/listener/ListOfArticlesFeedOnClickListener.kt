/*
 * On click, reads a TagItem stored on the view under catalog_item_tag_feed_id, asks the hosting
 * activity to select it, then hands ArticleHelper a TagCallbackEvent for that tag; clicks on views
 * without a TagItem are ignored.
 */
package ru.belrolia.reader5.listener

import africa.sputniknews.R
import android.view.View
import com.ActivityEventListener
import com.ArticleHelper
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.event.TagCallbackEvent

class ListOfArticlesFeedOnClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val tagInfo = v?.getTag(R.id.catalog_item_tag_feed_id)

        if (tagInfo is TagItem) {
            // The view's context must implement ActivityEventListener, or this cast throws.
            val activity = v?.context as ActivityEventListener
            activity.selectTag(tagInfo)

            // Int hash plus Long millis gives a Long, so repeated clicks on one tag get different
            // ids.
            val id = tagInfo.hashCode() + System.currentTimeMillis()
            val event = TagCallbackEvent(id, tagInfo)
            ArticleHelper.getInstance().handleTagEvent(event)
        }
    }
}
