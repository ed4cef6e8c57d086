@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.LayoutNode

/**
 * Processes scheduled nodes in a fixed order; a node scheduled many times between runs is held
 * once per scheduling call.
 */
class LayoutNodeTracker {

    companion object {
        private object DepthComparator : Comparator<LayoutNode> {
            override fun compare(a: LayoutNode, b: LayoutNode): Int {
                // Larger depth sorts earlier; equal values fall back to hashCode so the comparator
                // still gives a total order.
                val depthComparison = b.depth.compareTo(a.depth)
                return if (depthComparison != 0) {
                    depthComparison
                } else a.hashCode().compareTo(b.hashCode())
            }
        }
    }

    private val pendingNodes = MutableVector(arrayOfNulls<LayoutNode>(16), 0)

    fun runUpdates() {
        pendingNodes.sortWith(DepthComparator)
        // Sorted by descending depth; walk from the end so shallower nodes come first
        pendingNodes.forEachReversed {
            if (it.needsOnPositionedDispatch) {
                updateNode(it)
            }
        }
        pendingNodes.clear()
    }

    fun updateNode(node: LayoutNode) {
        node.dispatchOnPositionedCallbacks()
        node.needsOnPositionedDispatch = false
        // Recurses into every child without checking needsOnPositionedDispatch, so the whole subtree is
        // visited.
        node._children.forEach(::updateNode)
    }

    fun scheduleNode(node: LayoutNode) {
        pendingNodes.add(node)
        node.needsOnPositionedDispatch = true
    }

    fun scheduleRoot(rootNode: LayoutNode) {
        // Anything already pending is dropped, so the next runUpdates starts from this root alone.
        pendingNodes.clear()
        pendingNodes.add(rootNode)
        rootNode.needsOnPositionedDispatch = true
    }
}
