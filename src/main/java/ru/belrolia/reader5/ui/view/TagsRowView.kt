/*
 * Renders one horizontal row of up to seven tag labels inside a LinearLayout. Construction
 * inflates a layout into the view and collects the TextViews found under a fixed list of ids.
 * bindTagRow then shows, styles and wires the first numberTags of them and hides the rest. Each
 * shown label carries its tag object under a view tag key, so listeners can get back the tag
 * behind the view they receive. When a row holds a single tag, setTagWidth adjusts its width after
 * layout so a wrapped title does not leave empty space.
 */
package ru.belrolia.reader5.ui.view

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.reader4.data.article.TagRow
import ru.belrolia.reader5.listener.TagsOnLongClickListener
import ru.belrolia.reader5.util.TypefaceHelperKt.medium
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class TagsRowView : LinearLayout {
    /**
     * Filled in ids order by init, skipping any id not found. bindTagRow indexes it by slot up to
     * MAX_TAGS_PER_ROW, so the inflated layout needs all seven views.
     */
    private val tags = mutableListOf<TextView>()

    private val ids =
        intArrayOf(
            R.id.tag_text_view_0,
            R.id.tag_text_view_1,
            R.id.tag_text_view_2,
            R.id.tag_text_view_3,
            R.id.tag_text_view_4,
            R.id.tag_text_view_5,
            R.id.tag_text_view_6,
        )

    /**
     * Copied onto every shown label while bindTagRow runs, so it has to be set before binding to
     * reach those labels.
     */
    var listener: OnClickListener? = null
    private val longClickListener = TagsOnLongClickListener()
    private var isInPinnedTagView = false

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, pDefStyle: Int) : super(
        context,
        attrs,
        pDefStyle,
    ) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, pDefStyleAttrs: Int, pDefStyleRes: Int) : super(context, attrs, pDefStyleAttrs, pDefStyleRes) {
        init(context)
    }

    /**
     * Called from each constructor. Inflating with attach set to true adds the layout's views to
     * this row, so the findViewById calls below search them.
     */
    fun init(context: Context) {
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.tags_row_view, this, true)
        ids.forEach { id ->
            val textView = findViewById<TextView>(id)
            if (textView != null) {
                tags.add(textView)
            }
        }
    }

    fun bindTagRow(tagRow: TagRow) {
        val colorGrey = ContextCompat.getColor(context, R.color.label_primary)
        val colorSuper = ContextCompat.getColor(context, R.color.tint_primary)
        // Walks every slot, not just the tags present. With numberTags 3, slots 0 to 2 are shown
        // and slots 3 to 6 are hidden and have their tag object cleared, so views from an earlier
        // bind do not keep stale tags.
        for (i in 0 until MAX_TAGS_PER_ROW) {
            if (i < tagRow.numberTags) {
                tags[i].visibility = View.VISIBLE
                tags[i].text = tagRow.getTag(i).title
                // Super tags get their own background, a medium typeface and the tint colour.
                // Other tags get the plain background and the label colour.
                if (tagRow.getTag(i).isSuper()) {
                    tags[i].background = ContextCompat.getDrawable(tags[i].context, R.drawable.bg_super_tag)
                } else {
                    tags[i].background = ContextCompat.getDrawable(tags[i].context, R.drawable.bg_tag)
                }
                if (tagRow.getTag(i).isSuper()) {
                    tags[i].typeface = medium()
                    tags[i].setTextColor(colorSuper)
                } else {
                    tags[i].setTextColor(colorGrey)
                }
                applyScaledFont(tags[i], R.style.BestTagsTitleTextView)

                // Stores the tag object on the view under tags_tag_object. The click and
                // long-click listeners receive this view and can read the tag from it.
                tags[i].setTag(R.id.tags_tag_object, tagRow.getTag(i))
                tags[i].setOnClickListener(listener)
                tags[i].setOnLongClickListener(longClickListener)

                // Only a lone tag is resized. Posting defers setTagWidth until the view has been
                // laid out, when its Layout and lineCount are available. The index copy is
                // captured by the posted lambda.
                if (tagRow.numberTags == 1) {
                    try {
                        // fit the layout width to the widest line of the tag text plus borders
                        val index = i
                        tags[i].post { setTagWidth(index) }
                    } catch (e: Exception) {
                    }
                }
            } else {
                tags[i].visibility = View.GONE
                tags[i].setTag(R.id.tags_tag_object, null)
            }
        }
    }

    /**
     * Shrinks a wrapped label to its widest line. For two lines measuring 120 px and 90 px, the
     * width becomes 120 px plus an 18 dp border, and the padding becomes 10 dp left, 5 dp top, 0
     * right and 5 dp bottom. A single-line label goes back to WRAP_CONTENT.
     */
    private fun setTagWidth(index: Int) {
        tags[index].let { text ->
            text?.let {
                val layout = it.layout
                val text = it.text.toString()
                if (layout == null || text == null) return
                val numLines = it.lineCount

                if (numLines > 1) {
                    var textWidth = 0.0f
                    var strW = 0.0f
                    var pos = 0
                    // getLineEnd gives the end offset of each line, so the substring from the
                    // previous end is one visual line. Each line is measured with the view's own
                    // paint.
                    for (line in 0 until numLines) {
                        val nextPos: Int = layout.getLineEnd(line)
                        val lineText: String = text.substring(pos, nextPos)
                        pos = nextPos
                        strW = it.paint.measureText(lineText)
                        if (textWidth < strW) {
                            textWidth = strW
                        }
                    }
                    var addPaddingLeftRight = ScreenUtils.pxFromDp(it.context, 5f).toInt()
                    var borderWidth = ScreenUtils.pxFromDp(it.context, 18f).toInt()
                    var fullWidth = textWidth.toInt() + borderWidth
                    it.layoutParams.width = fullWidth
                    it.setPadding(addPaddingLeftRight + addPaddingLeftRight, addPaddingLeftRight, 0, addPaddingLeftRight)
                    it.requestLayout()
                } else {
                    it.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }

    /**
     * Sets isInPinnedTagView. TagsView calls this for rows it builds while in pinned mode.
     */
    fun setPinnedTag() {
        isInPinnedTagView = true
    }

    companion object {
        private const val MAX_TAGS_PER_ROW = 7
    }
}
