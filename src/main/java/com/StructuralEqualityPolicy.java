/*
 * A Compose snapshot mutation policy that counts two values as equivalent when they are equal by
 * equals, with nulls handled by Intrinsics.areEqual. Merging uses the interface's default
 * implementation, and one shared INSTANCE is exposed.
 */
package com;

import androidx.compose.runtime.SnapshotMutationPolicy;
import kotlin.jvm.internal.Intrinsics;

public final class StructuralEqualityPolicy implements SnapshotMutationPolicy {
   public static final StructuralEqualityPolicy INSTANCE = new StructuralEqualityPolicy();

   @Override
   public Object merge(Object previous, Object current, Object applied) {
      return SnapshotMutationPolicy.DefaultImpls.merge(this, previous, current, applied);
   }

   @Override
   public boolean equivalent(Object a, Object b) {
      return Intrinsics.areEqual(a, b);
   }

   @Override
   public String toString() {
      return "StructuralEqualityPolicy";
   }
}
