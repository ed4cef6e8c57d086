/*
 * Splits a semantics node's text into screen-height segments for accessibility text traversal. It
 * builds on Compose's internal AbstractTextSegmentIterator, which the file-level Suppress makes
 * reachable. following moves forward from an offset by the node's height in layout pixels, and
 * preceding moves backward. getLineBoundary turns line indexes into character offsets in both.
 * initialize must set the text, layout and node before either is called. Because getInstance hands
 * every caller the same object, each initialize replaces the state of the previous one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com

import android.graphics.Rect
import androidx.compose.ui.platform.AccessibilityIterators.AbstractTextSegmentIterator
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.ResolvedTextDirection
import kotlin.math.roundToInt

/**
 * Iterates over the text of a semantics node page by page, a page being as high as the node.
 */
internal class PageTextIterator : AbstractTextSegmentIterator() {

    /**
     * lateinit, so following or preceding throws if initialize has not set this first.
     */
    lateinit var layoutResult: TextLayoutResult

    lateinit var node: SemanticsNode

    var boundsRect = Rect()


    override fun following(offset: Int): IntArray? {
        if (text.isEmpty()) {
            return null
        }

        if (offset >= text.length) {
            return null
        }

        val nodeHeight: Int
        try {
            // If reading the node's bounds throws IllegalStateException, the method returns null
            // and no segment is produced.
            nodeHeight = node.boundsInRoot.height.roundToInt()
        } catch (e: IllegalStateException) {
            return null
        }

        val start = offset.coerceAtLeast(0)
        val startLine: Int = layoutResult.getLineForOffset(start)
        // Example: a start line at top 300 and a node height of 500 give 800. If the last line
        // begins below 800, end becomes the line before the one at y 800. Otherwise it becomes the
        // last line. getLineBoundary plus 1 then gives an exclusive end offset.
        val lastVisibleY: Float = layoutResult.getLineTop(startLine) + nodeHeight

        var end: Int =
            if (lastVisibleY < layoutResult.getLineTop(layoutResult.lineCount - 1)) {
                // There are more lines beyond the visible area. Locate the end line.
                layoutResult.getLineForVerticalPosition(lastVisibleY)
            } else {
                layoutResult.lineCount
            } - 1
        end = getLineBoundary(end, endDirection) + 1

        return getRange(start, end)
    }

    override fun preceding(offset: Int): IntArray? {
        if (text.isEmpty()) {
            return null
        }

        if (offset <= 0) {
            return null
        }

        val nodeHeight: Int
        try {
            nodeHeight = node.boundsInRoot.height.roundToInt()
        } catch (e: IllegalStateException) {
            return null
        }

        val end = offset.coerceAtMost(text.length)
        val endLine: Int = layoutResult.getLineForOffset(end)
        val firstVisibleY: Float = layoutResult.getLineTop(endLine) - nodeHeight

        val first: Int = if (firstVisibleY > 0) {
            layoutResult.getLineForVerticalPosition(firstVisibleY)
        } else {
            0
        }

        // When the offset is at the very end of the text and the page spans several lines, the
        // start moves down one line.
        val start = getLineBoundary(
            if (end == text.length && first < endLine) first + 1 else first,
            startDirection
        )
        return getRange(start, end)
    }

    /**
     * Returns the start index of line [offset] if [direction] differs from the paragraph
     * direction there, and the index before the line's end otherwise.
     */
    fun getLineBoundary(offset: Int, direction: ResolvedTextDirection): Int {
        // offset is treated as a line index here. line holds that line's first character offset,
        // and the paragraph direction at that character is compared. With left-to-right text, the
        // Rtl start direction yields the line start and the Ltr end direction yields the line's
        // last character.
        val line: Int = layoutResult.getLineStart(offset)
        return if (direction != layoutResult.getParagraphDirection(line)) { // Opposite direction
            layoutResult.getLineStart(offset)
        } else {
            layoutResult.getLineEnd(offset) - 1
        }
    }

    fun initialize(text: String, layoutResult: TextLayoutResult, node: SemanticsNode) {
        this.text = text
        this.layoutResult = layoutResult
        this.node = node
    }

    companion object {
        private val endDirection = ResolvedTextDirection.Ltr
        private val startDirection = ResolvedTextDirection.Rtl

        private var instance: PageTextIterator? = null

        /**
         * Creates the instance lazily on first use. After that, every caller shares one iterator
         * and its state.
         */
        fun getInstance(): PageTextIterator {
            if (instance == null) {
                instance = PageTextIterator()
            }
            return instance as PageTextIterator
        }
    }
}
