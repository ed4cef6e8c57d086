/*
 * With columns 2, a card row spans 1 so two cards share a grid row, while any other type spans 2
 * and fills it. columns must equal the GridLayoutManager's span count, because a span size larger
 * than that count makes the manager throw.
 */
package com

import androidx.recyclerview.widget.GridLayoutManager
import ru.belrolia.reader5.adapter.NewsAdapter

/**
 * Span sizes of the phone feed grid: the card rows (the view types GridDecoration spaces as
 * columns) take one column, every other row the full width.
 */
class GridSpanSizeLookup(private val adapter: NewsAdapter, private val columns: Int) :
    GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return when (adapter.getItemViewType(position)) {
            NewsAdapter.TYPE_ITEM, NewsAdapter.TYPE_ITEM_WITH_DATE,
            NewsAdapter.TYPE_ITEM_STUB, NewsAdapter.TYPE_ITEM_WITH_DATE_STUB,
            NewsAdapter.TYPE_ITEM_IMAGE, NewsAdapter.TYPE_ITEM_IMAGE_WITH_DATE -> 1
            else -> columns
        }
    }
}
