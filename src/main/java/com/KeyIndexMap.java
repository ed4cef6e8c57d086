/*
 * Identity map from objects to int values, stored in two parallel arrays. Lookups binary-search on
 * identity hash and then scan entries with the same hash. put inserts or replaces and returns the
 * previous value, or -1 on insert. Capacity starts at 4 and doubles when full.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

/**
 * Entries stay sorted by the identity hash code of the key (ActualJvm_jvmKt.identityHashCode), and keys are compared by identity. hashes
 * holds each key's value at the same index.
 */
public final class KeyIndexMap {
   public Object[] keys = new Object[4];
   public int[] hashes = new int[4];
   /**
    * Number of entries in use; slots from size on are spare. setSize changes it directly without
    * clearing any slots.
    */
   public int size;

   /**
    * Because -1 is returned on insert, a replaced value of -1 looks the same to the caller as a
    * new entry.
    */
   public final int put(Object key, int value) {
      Intrinsics.checkNotNullParameter(key, "key");
      int index;
      if (this.size > 0) {
         index = this.indexOfKey(key);
         if (index >= 0) {
            int[] values = this.hashes;
            int previous = values[index];
            values[index] = value;
            return previous;
         }
      } else {
         index = -1;
      }

      // indexOfKey returns -(insertion point + 1) on a miss, so this recovers the insertion point.
      // With size 0, index -1 gives 0.
      int insertIndex = -(index + 1);
      int count = this.size;
      int capacity = this.keys.length;
      // When full, both arrays are copied into new ones twice the size in two parts, leaving a gap
      // at insertIndex. Example: with size 4 and insertIndex 1, old slots 1 to 3 land at 2 to 4
      // and slot 0 stays at 0.
      if (count == capacity) {
         Object[] newKeys = new Object[this.keys.length * 2];
         int[] newValues = new int[this.keys.length * 2];
         kotlin.collections.ArraysKt.copyInto(this.keys, newKeys, insertIndex + 1, insertIndex, this.size);
         kotlin.collections.ArraysKt.copyInto(this.hashes, newValues, insertIndex + 1, insertIndex, this.size);
         kotlin.collections.ArraysKt.copyInto(this.keys, newKeys, 0, 0, insertIndex);
         kotlin.collections.ArraysKt.copyInto(this.hashes, newValues, 0, 0, insertIndex);
         this.keys = newKeys;
         this.hashes = newValues;
      } else {
         // Otherwise the tail shifts right by one in place. copyInto handles the overlapping
         // ranges.
         kotlin.collections.ArraysKt.copyInto(this.keys, this.keys, insertIndex + 1, insertIndex, this.size);
         int[] values = this.hashes;
         kotlin.collections.ArraysKt.copyInto(values, values, insertIndex + 1, insertIndex, this.size);
      }

      this.keys[insertIndex] = key;
      this.hashes[insertIndex] = value;
      ++this.size;
      return -1;
   }

   /**
    * On an equal hash, the probe is first checked by identity, and then its neighbours with the
    * same hash are scanned, since distinct objects can share an identity hash.
    */
   public final int indexOfKey(Object key) {
      int low = 0;
      int high = this.size - 1;
      int keyHash = androidx.compose.runtime.ActualJvm_jvmKt.identityHashCode(key);

      while(low <= high) {
         // The addition binds before the shift. The unsigned shift keeps the midpoint correct even
         // if low + high overflows int.
         int mid = low + high >>> 1;
         Object candidate = this.keys[mid];
         int candidateHash = androidx.compose.runtime.ActualJvm_jvmKt.identityHashCode(candidate);
         if (candidateHash < keyHash) {
            low = mid + 1;
         } else {
            if (candidateHash <= keyHash) {
               if (candidate == key) {
                  return mid;
               }

               return this.scanHashCollisions(mid, key, keyHash);
            }

            high = mid - 1;
         }
      }

      // A miss is encoded as -(low + 1), so it is always negative, and low is where the key would
      // be inserted.
      return -(low + 1);
   }

   // Searches both sides of a hash match for the identical key among entries with the same hash.
   public final int scanHashCollisions(int start, Object key, int keyHash) {
      int index;
      // Walks left until the key is found or the hash changes.
      for(index = start - 1; -1 < index; --index) {
         Object candidate = this.keys[index];
         if (candidate == key) {
            return index;
         }

         if (androidx.compose.runtime.ActualJvm_jvmKt.identityHashCode(candidate) != keyHash) {
            break;
         }
      }

      index = start + 1;
      int count = this.size;

      while(true) {
         // Reaching the end reports the miss as an insertion after the last entry.
         if (index >= count) {
            index = this.size;
            break;
         }

         Object candidate = this.keys[index];
         if (candidate == key) {
            return index;
         }

         if (androidx.compose.runtime.ActualJvm_jvmKt.identityHashCode(candidate) != keyHash) {
            break;
         }

         ++index;
      }

      // The reported insertion point is just past the right end of the equal-hash run, which keeps
      // entries ordered by hash.
      return -(index + 1);
   }

   /**
    * getKeys and getHashes return the live arrays, not copies. Only the first size slots are
    * meaningful, and writes go straight into the map.
    */
   public final Object[] getKeys() {
      return this.keys;
   }

   public final int getSize() {
      return this.size;
   }

   public final int[] getHashes() {
      return this.hashes;
   }

   /**
    * Nothing is cleared or bounds-checked, so size must stay within the array length.
    */
   public final void setSize(int size) {
      this.size = size;
   }
}
