/*
 * Long-pressing a tag view offers to pin or unpin the TagItem stored on it under
 * R.id.tags_tag_object, with the pinned set held in the shared TagsSearchCache singleton. Any long
 * press first clears the cache's tutorial flag and saves it. Adding is capped at MAX_LIMIT, and
 * past the cap a toast is shown instead of the dialog. When the dialog's action runs, the cache is
 * changed and saved, an UpdatePinnedTagsEvent is posted and an analytics event is tracked.
 */
package ru.belrolia.reader5.listener

import africa.sputniknews.R
import android.view.View
import android.widget.Toast
import com.AnalyticsEvent
import com.AnalyticsTracker
import com.TagDialogs
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader4.event.UpdatePinnedTagsEvent
import ru.belrolia.reader5.activity.NavigationBaseActivity
import ru.belrolia.reader5.data.search.TagsSearchCache

class TagsOnLongClickListener : View.OnLongClickListener {
    /**
     * Only checked when adding a pin, so an already pinned tag can still be unpinned at the cap.
     */
    private val MAX_LIMIT = 10

    override fun onLongClick(view: View?): Boolean {
        // Every path returns true, so the long press is always consumed, even when nothing is
        // done.
        view ?: return true
        if (TagsSearchCache.INSTANCE.isNeedTutorial) {
            TagsSearchCache.INSTANCE.isNeedTutorial = false
            // The flag is persisted through the same call that saves the pinned tags.
            TagsSearchCache.INSTANCE.savePinnedTags()
        }

        val tag = view.getTag(R.id.tags_tag_object)
        if (tag is TagItem) {
            val isPinned = TagsSearchCache.INSTANCE.wasTagPinned(tag)
            // Example: with 10 tags pinned, long-pressing an unpinned tag shows the warning and
            // stops, while a pinned one goes on to the dialog.
            if (!isPinned && TagsSearchCache.INSTANCE.getNumberPinnedTags() >= MAX_LIMIT) {
                Toast.makeText(view.context, R.string.pinned_tags_limit_warning, Toast.LENGTH_LONG).show()
                return true
            }

            // A context of any other type shows no dialog.
            return if (view.context is NavigationBaseActivity) {
                // Toggles the pinned state of the tag and reports it to analytics
                TagDialogs.showPinDialog(view.context as NavigationBaseActivity, tag.title, !isPinned) {
                    // isPinned is captured at press time, and the dialog was given the opposite
                    // value as the target state.
                    if (isPinned) {
                        TagsSearchCache.INSTANCE.removePinnedTag(tag)
                        TagsSearchCache.INSTANCE.savePinnedTags()
                        // Posted after the cache is changed and saved, so receivers reading the
                        // cache see the new set.
                        UpdatePinnedTagsEvent(tag as TagItem).post()
                        AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "FavouriteTagDeleted", AnalyticsEvent.Builder().build())
                    } else {
                        TagsSearchCache.INSTANCE.addPinnedTag(tag)
                        TagsSearchCache.INSTANCE.savePinnedTags()
                        UpdatePinnedTagsEvent(tag as TagItem, true).post()
                        AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "FavouriteTagAdded", AnalyticsEvent.Builder().build())
                    }
                }

                true
            } else {
                true
            }
        }

        return true
    }
}
