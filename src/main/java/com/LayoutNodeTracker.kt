package com

import androidx.compose.ui.node.LayoutNode

/**
 * Processes scheduled nodes in a fixed order; a node scheduled many times between runs is held
 * once per scheduling call.
 */
class LayoutNodeTracker {

    companion object {
        private object DepthComparator : Comparator<LayoutNode> {
            override fun compare(a: LayoutNode, b: LayoutNode): Int {
                // Larger ʽʽ() sorts earlier; equal values fall back to hashCode so the comparator
                // still gives a total order.
                val depthComparison = b.ʽʽ().compareTo(a.ʽʽ())
                return if (depthComparison != 0) {
                    depthComparison
                } else a.hashCode().compareTo(b.hashCode())
            }
        }
    }

    private val pendingNodes = MutableNodeList(arrayOfNulls<LayoutNode>(16), 0)

    fun runUpdates() {
        pendingNodes.sortWith(DepthComparator)
        // Sorted by descending depth; walk from the end so shallower nodes come first
        pendingNodes.forEachReversed {
            if (it.ʻʼ()) {
                updateNode(it)
            }
        }
        pendingNodes.clear()
    }

    fun updateNode(node: LayoutNode) {
        node.ⁱ()
        node.ʽـ(false)
        // Recurses into every child of ʻˑ() without checking ʻʼ(), so the whole subtree is
        // visited.
        node.ʻˑ().forEach(::updateNode)
    }

    fun scheduleNode(node: LayoutNode) {
        pendingNodes.add(node)
        node.ʽـ(true)
    }

    fun scheduleRoot(rootNode: LayoutNode) {
        // Anything already pending is dropped, so the next runUpdates starts from this root alone.
        pendingNodes.clear()
        pendingNodes.add(rootNode)
        rootNode.ʽـ(true)
    }
}
