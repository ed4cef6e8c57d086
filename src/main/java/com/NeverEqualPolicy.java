/*
 * A Compose snapshot mutation policy whose equivalence check always returns false, so every write
 * to a state that uses it counts as a change. One shared INSTANCE is exposed, and merging defers
 * to the interface's default implementation.
 */
package com;

import androidx.compose.runtime.SnapshotMutationPolicy;

public final class NeverEqualPolicy implements SnapshotMutationPolicy {
    public static final NeverEqualPolicy INSTANCE = new NeverEqualPolicy();

    @Override
    public boolean equivalent(Object a, Object b) {
        return false;
    }

    @Override
    public String toString() {
        return "NeverEqualPolicy";
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return SnapshotMutationPolicy.DefaultImpls.merge(this, previous, current, applied);
    }
}
