/*
 * A snapshot mutation policy that treats two values as equivalent only when they are the same
 * object; merging uses the interface default.
 */
package com;

import androidx.compose.runtime.SnapshotMutationPolicy;

public final class ReferentialEqualityPolicy implements SnapshotMutationPolicy {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    @Override
    public String toString() {
        return "ReferentialEqualityPolicy";
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return SnapshotMutationPolicy.DefaultImpls.merge(this, previous, current, applied);
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        // Example: two distinct lists with equal contents are not equivalent, so writing one over
        // the other counts as a change.
        return a == b;
    }
}
