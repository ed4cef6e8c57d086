/*
 * Shows up to seven tag labels in one horizontal row, reusing fixed text views from a layout.
 * initViews collects the views once, in id order; bindTags then fills the first numberTags of them
 * from a TagRow, styled by the font-size and theme settings, and hides the rest. Each shown view
 * carries its tag object so the shared click listener can read it.
 */
package ru.belrolia.reader4.ui.view

import africa.sputniknews.R
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.FontScale
import com.TypefaceProvider
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.data.article.TagRow

class TagsRowView : LinearLayout {

    companion object

    /**
     * Filled once by initViews in the order of tagViewIds; bindTags addresses it by the same
     * position.
     */
    private val tagViews: MutableList<TextView> = arrayListOf()

    /**
     * Attached to a view only if it is non-null when bindTags runs.
     */
    var listener: OnClickListener? = null

    private val tagViewIds = intArrayOf(
            R.id.tag_text_view_0,
            R.id.tag_text_view_1,
            R.id.tag_text_view_2,
            R.id.tag_text_view_3,
            R.id.tag_text_view_4,
            R.id.tag_text_view_5,
            R.id.tag_text_view_6
    )

    /**
     * Base size that FontScale scales by the font-size setting.
     */
    var defaultTypefaceSize = 0f

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initViews(context)
    }

    fun bindTags(tagRow: TagRow) {

        // Settings are read once per bind: font size defaults to 100, and theme 1 gives white text
        // while any other value gives black.
        val fontSize = FontScale.scaleSize(ApiEngineHelper.getInstance()
                .getIntValue("settings_font_size", 100), defaultTypefaceSize)
        val textColor = if (ApiEngineHelper.getInstance().getIntValue("settings_theme", 0) == 1) {
            Color.WHITE
        } else {
            Color.BLACK
        }
        val primaryColor = ContextCompat.getColor(context, R.color.primary)
        var index = 0
        // Walks all seven slots, so tagViews must hold seven views; tags past the seventh are not
        // shown.
        while (index < 7) {
            if (index < tagRow.numberTags) {
                tagViews[index].typeface = TypefaceProvider.getInstance().typeface
                tagViews[index].visibility = View.VISIBLE
                tagViews[index].text = tagRow.getTag(index).title
                // Super tags get their own background and the primary color, while other tags get
                // the theme text color.
                if (tagRow.getTag(index).isSuper()) {
                    tagViews[index].background = ContextCompat.getDrawable(tagViews[index].context, R.drawable.bg_super_tag)
                } else {
                    tagViews[index].background = ContextCompat.getDrawable(tagViews[index].context, R.drawable.bg_tag)
                }
                tagViews[index].setTextSize(fontSize)
                if (tagRow.getTag(index).isSuper()) {
                    tagViews[index].setTextColor(primaryColor)
                } else {
                    tagViews[index].setTextColor(textColor)
                }
                // Stores the tag object so that a click handler can read it back from the view.
                tagViews[index].setTag(R.id.tags_tag_object, tagRow.getTag(index))
                if (listener != null) {
                    tagViews[index].setOnClickListener(listener)
                }
            } else {
                // Unused slots are hidden and lose their tag object, so a rebound row keeps no
                // stale tags.
                tagViews[index].visibility = View.GONE
                tagViews[index].setTag(R.id.tags_tag_object, null)
            }
            index++
        }
    }

    fun initViews(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.tags_row_view, this, true)

        // Children start at the leading edge and are centered vertically in the row.
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        orientation = HORIZONTAL
        for (i in tagViewIds) {
            val view = findViewById<TextView>(i)
            if (view != null) {
                tagViews.add(view)
            }
        }
    }
}
