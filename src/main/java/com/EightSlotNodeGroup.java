/*
 * Builds a persistent-hash-map iterator over a given trie root by passing the base iterator the
 * checked node together with a fixed array of eight value iterators.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class EightSlotNodeGroup extends androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.PersistentHashMapBaseIterator {


    /**
     * The superclass receives eight fresh TrieNodeValuesIterator objects as its iterator array,
     * and none of them is positioned here; all further setup happens in the superclass.
     */
    public EightSlotNodeGroup(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode layoutNode) {
        super(
                checkNode(layoutNode),
                new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeBaseIterator[]{
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                        new androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNodeValuesIterator(),
                }
        );
    }

    // Runs the null check before the super call receives the node.
    private static androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode checkNode(androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableMap.TrieNode node) {
        // Intrinsics.checkNotNullParameter throws with the parameter name "node" when it is null;
        // otherwise the same reference is handed straight back to the super call.
        Intrinsics.checkNotNullParameter(node, "node");
        return node;
    }

}
