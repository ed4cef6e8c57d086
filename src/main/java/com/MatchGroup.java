/*
 * Holds a matched text value with the index range it covers; both must be non-null at construction
 * and neither changes afterwards. Two groups are equal when both value and range are equal.
 * hashCode combines the same two fields, so equal groups hash alike, and toString prints both.
 */
package com;

import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;

public final class MatchGroup {
   public final String value;
   public final IntRange range;

   public MatchGroup(String value, IntRange range) {
      Intrinsics.checkNotNullParameter(value, "value");
      Intrinsics.checkNotNullParameter(range, "range");
      this.value = value;
      this.range = range;
   }

   public boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof MatchGroup)) {
         return false;
      } else {
         MatchGroup other = (MatchGroup)o;
         if (!Intrinsics.areEqual(this.value, other.value)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.range, other.range);
         }
      }
   }

   public int hashCode() {
      // Value hash times 31 plus range hash, the usual two-field combination.
      return this.value.hashCode() * 31 + this.range.hashCode();
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("MatchGroup(value=");
      builder.append(this.value);
      builder.append(", range=");
      builder.append(this.range);
      builder.append(')');
      return builder.toString();
   }
}
