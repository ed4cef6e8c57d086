/*
 * Scrolling helpers; scrollPos reports the first fully visible adapter position of a RecyclerView.
 */
package ru.belrolia.reader5.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.belrolia.reader5.fragment.ArticleFragmentBest

// Intentionally does nothing for now.
fun setupScrollProperly(container: View, fragment: Fragment, best: ArticleFragmentBest?) {
}

/**
 * Casts the layout manager to LinearLayoutManager, so this throws for any other manager. A result
 * of RecyclerView.NO_POSITION (-1) means no item is fully visible.
 */
fun scrollPos(recyclerView: RecyclerView): Int = (recyclerView.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
