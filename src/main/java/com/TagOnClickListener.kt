/*
 * Reads the TagItem stored on the clicked view and hands it to the hosting activity. setPinned
 * turns off the history write for listeners of the pinned row.
 */
package com

import africa.sputniknews.R
import android.view.View
import ru.belrolia.reader4.data.article.TagItem
import ru.belrolia.reader5.data.search.TagsSearchCache

/**
 * Opens the tag feed of a clicked tag chip (the chip holds its TagItem under R.id.tags_tag_object)
 * through the hosting screen. Tags clicked outside the pinned row also go into the tag history
 * that the search screen shows.
 */
class TagOnClickListener : View.OnClickListener {
    private var pinned = false

    fun setPinned() {
        pinned = true
    }

    override fun onClick(view: View) {
        // A view with no TagItem under that key is ignored.
        val tag = view.getTag(R.id.tags_tag_object) as? TagItem ?: return
        // History is written first, so the tag is recorded even when the context is not an
        // ActivityEventListener and nothing opens.
        if (!pinned) {
            TagsSearchCache.INSTANCE.putHistory(tag)
        }
        (view.context as? ActivityEventListener)?.selectTag(tag)
    }
}
