/*
 * Extends IterableEntryMap with a HashMap index from each key to its node, and findNode answers
 * lookups from that index.
 */
package com;

import java.util.HashMap;
import java.util.Map;

public class SimpleCache extends IterableEntryMap {
    public final HashMap map = new HashMap();

    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public IterableEntryMap.Node findNode(Object key) {
        return (IterableEntryMap.Node) map.get(key);
    }

    @Override
    public Object put(Object key, Object value) {
        // Existing keys are not overwritten: put returns the current value and changes nothing. A
        // new key gets a node from addNode, and the call returns null.
        IterableEntryMap.Node node = findNode(key);
        if (node != null) {
            return node.value;
        }
        map.put(key,  addNode(key, value));
        return null;
    }

    @Override
    public Object remove(Object key) {
        // The key is removed from both the base structure and the index so the two stay in step.
        Object result = super.remove(key);
        map.remove(key);
        return result;
    }

    public Map.Entry getEntry(Object key) {
        // This returns the node's previous link, not the node for key itself, and null when key is
        // absent.
        if (contains(key))
            return ((IterableEntryMap.Node)map.get(key)).previous;

        return null;
    }
}
