package com;

/**
 * Treats two values as equivalent when EqualityChecks.areEqual says they are, not by reference;
 * merging uses the shared defaults.
 */
public final class StructuralEqualityPolicy implements EqualityPolicy {
   public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy();

   @Override
   public Object merge(Object previous, Object current, Object applied) {
      return EqualityPolicyDefaults.merge(this, previous, current, applied);
   }

   @Override
   public boolean equivalent(Object a, Object b) {
      return EqualityChecks.areEqual(a, b);
   }

   @Override
   public String toString() {
      return "StructuralEqualityPolicy";
   }
}
