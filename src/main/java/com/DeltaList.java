/*
 * Collects diff deltas in a linked list. getSortedDeltas sorts that list in place with
 * DeltaComparator and returns the same list object, so deltas added later stay unsorted at the end
 * until the next call.
 */
package com;

import difflib.Delta;
import difflib.DeltaComparator;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class DeltaList {
    public List deltas = new LinkedList();

    public void addDelta(Delta delta) {
        deltas.add(delta);
    }

    public List getSortedDeltas() {
        Collections.sort(deltas, DeltaComparator.INSTANCE);
        return deltas;
    }

}
