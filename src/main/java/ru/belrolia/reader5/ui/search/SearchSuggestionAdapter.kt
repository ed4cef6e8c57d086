/*
 * Fills list rows from a search-suggestion cursor, showing the SUGGEST_COLUMN_TEXT_1 column, and
 * reads that text back by position. newView inflates a row and stores a ViewHolder in its tag, and
 * bindView reuses those cached views.
 */
package ru.belrolia.reader5.ui.search

import androidx.cursoradapter.widget.CursorAdapter
import africa.sputniknews.R
import android.app.SearchManager
import android.content.Context
import android.database.Cursor
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
class SearchSuggestionAdapter(context: Context, cursor: Cursor?, flags: Int) : CursorAdapter(context, cursor, flags) {
    class ViewHolder(v: View) {
        var mIcon: ImageView = v.findViewById(R.id.iv_suggestion_item_icon)
        var mTitle: TextView = v.findViewById(R.id.suggestionItemTitle)
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val v = LayoutInflater.from(context).inflate(R.layout.search_suggestion_item, parent, false)
        val vh = ViewHolder(v)
        v.tag = vh
        return v
    }

    override fun bindView(view: View, context: Context, cursor: Cursor) {
        // The cast assumes every row view was created by newView.
        val vh = view.tag as ViewHolder
        vh.mTitle.text = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
    }

    fun getSuggestionText(position: Int): String? {
        var result: String? = null

        // A negative position or one at or past the row count returns null.
        if (position >= 0 && position < cursor.count) {
            val cursor = cursor
            // This moves the adapter's shared cursor, so its current row changes as a side effect.
            cursor.moveToPosition(position)
            result = cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_TEXT_1))
        }
        return result
    }
}
