/*
 * Value wrapper around a non-null String. equals, hashCode and toString all follow the wrapped
 * string, so two keys with the same text are equal and interchangeable as map keys.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class OpaqueKey {
   public final String key;

   public OpaqueKey(String key) {
      Intrinsics.checkNotNullParameter(key, "key");
      this.key = key;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof OpaqueKey)) {
         return false;
      } else {
         OpaqueKey otherKey = (OpaqueKey)other;
         return Intrinsics.areEqual(this.key, otherKey.key);
      }
   }

   @Override
   public int hashCode() {
      return this.key.hashCode();
   }

   @Override
   public String toString() {
      return "OpaqueKey(key=" + this.key + ')';
   }
}
