/*
 * Item decoration for the news grid that sets horizontal offsets per column for the adapter's
 * article and image item types, using a 2dp gap scaled by the column count; other view types keep
 * zero offsets.
 */
package ru.belrolia.reader5.decorator

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.reader5.util.ScreenUtils
import ru.belrolia.reader5.adapter.NewsAdapter

class GridDecoration(
    private val columnCount: Int,
    private val newsAdapter: NewsAdapter
) : BaseDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val pos = parent.getChildAdapterPosition(view)
        // Views that are being removed or are not yet bound have no adapter position and get no
        // offsets.
        if (pos == RecyclerView.NO_POSITION) return

        // Получить текущий Span item
        val spanIndex = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        val viewType = newsAdapter.getItemViewType(pos)

        val gap = ScreenUtils.pxFromDp(view.context, 2f)

        val totalGap = columnCount * gap
        // Example with 3 columns and a 2px gap: totalGap is 6 and innerGap is 3, so column 0 gets
        // left 3, and the last column gets left -2 and right 3.
        val innerGap = totalGap / 2

        var curLeft = innerGap.toInt()
        var curRight = 0
        if (viewType == NewsAdapter.TYPE_ITEM
            || viewType == NewsAdapter.TYPE_ITEM_WITH_DATE
            || viewType == NewsAdapter.TYPE_ITEM_STUB
            || viewType == NewsAdapter.TYPE_ITEM_WITH_DATE_STUB
            || viewType == NewsAdapter.TYPE_ITEM_IMAGE
            || viewType == NewsAdapter.TYPE_ITEM_IMAGE_WITH_DATE
        ) {
            when (spanIndex) {
                0 -> {
                    // Первая колонка: отступы по умолчанию
                }
                columnCount - 1 -> {
                    // Последняя колонка
                    curRight = (totalGap - innerGap.toInt()).toInt()
                    curLeft = -gap.toInt()
                }
                // Reached only when columnCount exceeds 3, since with three columns index 2
                // already matches the last-column branch.
                2 -> {
                    // Средняя колонка
                    curLeft = -gap.toInt()
                }
                else -> {
                    curLeft = 0
                }
            }
            outRect.left = curLeft
            outRect.right = curRight
        }
    }
}
