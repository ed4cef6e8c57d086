package com;

/**
 * Treats two values as equivalent only when they are the same reference. Equal but distinct
 * objects count as different.
 */
public final class ReferentialEqualityPolicy implements EqualityPolicy {
    public static final ReferentialEqualityPolicy INSTANCE = new ReferentialEqualityPolicy();

    @Override
    public String toString() {
        return "ReferentialEqualityPolicy";
    }

    @Override
    public Object merge(Object previous, Object current, Object applied) {
        return EqualityPolicyDefaults.merge(this, previous, current, applied);
    }

    @Override
    public boolean equivalent(Object a, Object b) {
        return a == b;
    }
}
