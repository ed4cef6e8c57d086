/*
 * Stacks one TagsRowView per tag row of a TagsBodyItem in a vertical layout. onBind discards the
 * existing rows and builds new ones, giving each the same click listener created in init. It also
 * remembers the item so rebindLast can rebuild the same tags later. Calling setPinnedTag before
 * onBind marks both the listener and every new row as pinned.
 */
package ru.belrolia.reader5.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.TagOnClickListener
import ru.belrolia.reader4.data.article.body.TagsBodyItem

class TagsView : LinearLayout {
    private var mTagListener: OnClickListener? = null
    private var lastTagBodyItem: TagsBodyItem? = null
    private var isPinnedTag: Boolean = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, pDefStyle: Int) : super(context, attrs, pDefStyle) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, pDefStyleAttrs: Int, pDefStyleRes: Int) : super(context, attrs, pDefStyleAttrs, pDefStyleRes) {
        init(context)
    }

    private fun init(pContext: Context) {
        gravity = Gravity.CENTER
        orientation = VERTICAL
        mTagListener = TagOnClickListener()
    }

    fun onBind(pTagsBody: TagsBodyItem) {
        // Rows are rebuilt from scratch on every bind, so repeated calls replace the rows rather
        // than stacking duplicates.
        this.removeAllViews()
        lastTagBodyItem = pTagsBody

        for (tagRow in pTagsBody.tagRows) {
            val tagsRowView = TagsRowView(context)
            if (isPinnedTag && mTagListener is TagOnClickListener) {
                (mTagListener as TagOnClickListener).setPinned()
                tagsRowView.setPinnedTag()
            }
            // Set before bindTagRow because the row copies the listener onto each label as it
            // binds.
            tagsRowView.listener = mTagListener!!
            addView(tagsRowView)
            tagsRowView.bindTagRow(tagRow)
        }
    }

    fun rebindLast() {
        lastTagBodyItem?.let {
            onBind(it)
        }
    }

    fun setPinnedTag() {
        isPinnedTag = true
    }
}
