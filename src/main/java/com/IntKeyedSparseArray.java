/*
 * Maps int keys to objects with two parallel arrays kept sorted by key and searched by binary
 * search. A slot whose value is the DELETED sentinel counts as absent: get skips it and put can
 * reuse it in place. When garbage is set, gc compacts such slots away before size, keyAt, valueAt,
 * indexOfKey and indexOfValue do their work. append is a fast path for keys larger than the last
 * one and falls back to put otherwise.
 */
package com;

public class IntKeyedSparseArray implements Cloneable {
   /**
    * Sentinel stored in values for an emptied slot. It is compared by identity, so no stored user
    * value can match it.
    */
   public static final Object DELETED = new Object();
   /**
    * Number of used slots at the front of keys and values, which includes DELETED slots until gc
    * runs.
    */
   public int count;
   /**
    * True when DELETED slots may exist. The index-based methods call gc first when it is set.
    */
   public boolean garbage;
   /**
    * Ascending keys in slots 0 to count-1. Slots from count on are spare capacity, and values
    * holds the matching object at the same index.
    */
   public int[] keys;
   public Object[] values;

   public IntKeyedSparseArray() {
      this(10);
   }

   public IntKeyedSparseArray(int initialCapacity) {
      this.garbage = false;
      // Capacity 0 shares the ArrayUtils empty arrays. Any other capacity is rounded by
      // idealIntArraySize before both arrays are allocated.
      if (initialCapacity == 0) {
         this.keys = ArrayUtils.EMPTY_INTS;
         this.values = ArrayUtils.EMPTY_OBJECTS;
      } else {
         initialCapacity = ArrayUtils.idealIntArraySize(initialCapacity);
         this.keys = new int[initialCapacity];
         this.values = new Object[initialCapacity];
      }
   }

   @Override
   public String toString() {
      // size() compacts first, so the loop below walks only live entries.
      if (this.size() <= 0) {
         return "{}";
      } else {
         // The 28 characters per entry only set the initial capacity; the builder grows when
         // needed.
         StringBuilder builder = new StringBuilder(this.count * 28);
         builder.append('{');

         for(int i = 0; i < this.count; ++i) {
            if (i > 0) {
               builder.append(", ");
            }

            int key = this.keyAt(i);
            builder.append(key);
            builder.append('=');
            Object value = this.valueAt(i);
            // A map that contains itself prints a placeholder instead of recursing into its own
            // toString.
            if (value != this) {
               builder.append(value);
            } else {
               builder.append("(this Map)");
            }
         }

         builder.append('}');
         return builder.toString();
      }
   }

   public void append(int key, Object value) {
      int count = this.count;
      // The entry goes straight to the end when the array is empty or the key is above the last
      // key; otherwise put finds the sorted position. Example: with keys {2,5}, append(7) stores
      // at index 2, while append(3) goes through put.
      if (count != 0 && key <= this.keys[count - 1]) {
         this.put(key, value);
      } else {
         // Compacting when full may free enough room to avoid growing the arrays.
         if (this.garbage && count >= this.keys.length) {
            this.gc();
         }

         count = this.count;
         if (count >= this.keys.length) {
            // Grows to idealIntArraySize(count + 1) and copies the old contents over.
            int newSize = ArrayUtils.idealIntArraySize(count + 1);
            int[] newKeys = new int[newSize];
            Object[] newValues = new Object[newSize];
            int[] oldKeys = this.keys;
            System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
            Object[] oldValues = this.values;
            System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
            this.keys = newKeys;
            this.values = newValues;
         }

         this.keys[count] = key;
         this.values[count] = value;
         this.count = count + 1;
      }

   }

   public void clear() {
      int count = this.count;
      Object[] values = this.values;

      // Values are nulled so they can be collected. Keys are left in place because count 0 hides
      // them.
      for(int i = 0; i < count; ++i) {
         values[i] = null;
      }

      this.count = 0;
      this.garbage = false;
   }

   @Override
   public IntKeyedSparseArray clone() {
      IntKeyedSparseArray copy;
      try {
         // Both arrays are cloned so the copy and the original change independently. The stored
         // objects themselves stay shared.
         copy = (IntKeyedSparseArray)super.clone();
         copy.keys = (int[])copy.keys.clone();
         copy.values = (Object[])copy.values.clone();
      } catch (CloneNotSupportedException e) {
         throw new AssertionError(e);
      }

      return copy;
   }

   public boolean containsKey(int key) {
      boolean contains;
      // indexOfKey compacts first, so a DELETED slot is never reported as present.
      if (this.indexOfKey(key) >= 0) {
         contains = true;
      } else {
         contains = false;
      }

      return contains;
   }

   // Compacts the arrays by dropping entries marked as deleted.
   public final void gc() {
      int count = this.count;
      int index = 0;
      int newIndex = 0;
      int[] keys = this.keys;
      Object[] values = this.values;

      // Two-index pass: newIndex trails index, and each live entry moves down to newIndex with its
      // old value slot nulled. Example: values {A, DELETED, B} become {A, B} with count 2.
      for(; index < count; ++index) {
         Object value = values[index];
         if (value != DELETED) {
            if (index != newIndex) {
               keys[newIndex] = keys[index];
               values[newIndex] = value;
               values[index] = null;
            }

            ++newIndex;
         }
      }

      this.garbage = false;
      this.count = newIndex;
   }

   public Object get(int key) {
      return this.getOrDefault(key, (Object)null);
   }

   /**
    * Does not compact. If the search lands on a DELETED slot, defaultValue is returned.
    */
   public Object getOrDefault(int key, Object defaultValue) {
      Object result = defaultValue;
      // Searches only the first count keys; a negative result means the key is not there.
      int index = ArrayUtils.binarySearchInt(this.keys, this.count, key);
      if (index >= 0) {
         Object value = this.values[index];
         if (value != DELETED) {
            result = value;
         }
      }

      return result;
   }

   public int indexOfKey(int key) {
      if (this.garbage) {
         this.gc();
      }

      return ArrayUtils.binarySearchInt(this.keys, this.count, key);
   }

   /**
    * Linear scan that compares by identity, not equals, and returns the first matching index or
    * -1.
    */
   public int indexOfValue(Object value) {
      if (this.garbage) {
         this.gc();
      }

      for(int i = 0; i < this.count; ++i) {
         if (this.values[i] == value) {
            return i;
         }
      }

      return -1;
   }

   /**
    * index must be below size(). The same holds for valueAt.
    */
   public int keyAt(int index) {
      if (this.garbage) {
         this.gc();
      }

      return this.keys[index];
   }

   public void put(int key, Object value) {
      // An exact key match replaces the value. On a miss, ~index gives the insertion point.
      int index = ArrayUtils.binarySearchInt(this.keys, this.count, key);
      if (index >= 0) {
         this.values[index] = value;
      } else {
         index = ~index;
         int count = this.count;
         // A DELETED slot at the insertion point is reused in place. Order holds because its
         // neighbours still bound the new key.
         if (index < count && this.values[index] == DELETED) {
            this.keys[index] = key;
            this.values[index] = value;
         } else {
            // When full and DELETED slots may exist, gc runs first and the search repeats, because
            // compaction shifts positions.
            if (this.garbage && count >= this.keys.length) {
               this.gc();
               index = ~ArrayUtils.binarySearchInt(this.keys, this.count, key);
            }

            count = this.count;
            if (count >= this.keys.length) {
               int newSize = ArrayUtils.idealIntArraySize(count + 1);
               int[] newKeys = new int[newSize];
               Object[] newValues = new Object[newSize];
               int[] oldKeys = this.keys;
               System.arraycopy(oldKeys, 0, newKeys, 0, oldKeys.length);
               Object[] oldValues = this.values;
               System.arraycopy(oldValues, 0, newValues, 0, oldValues.length);
               this.keys = newKeys;
               this.values = newValues;
            }

            count = this.count;
            int[] keys;
            Object[] values;
            // Shifts the tail right by one to open the slot. Example: with keys {1,4,9}, put(5)
            // has insertion point 2, so 9 moves to index 3 and 5 goes at 2.
            if (count - index != 0) {
               keys = this.keys;
               System.arraycopy(keys, index, keys, index + 1, count - index);
               values = this.values;
               System.arraycopy(values, index, values, index + 1, this.count - index);
            }

            this.keys[index] = key;
            this.values[index] = value;
            ++this.count;
         }
      }
   }

   public int size() {
      // Compacting first means count reflects only live entries.
      if (this.garbage) {
         this.gc();
      }

      return this.count;
   }

   public Object valueAt(int index) {
      // After gc, a valid index holds no DELETED marks.
      if (this.garbage) {
         this.gc();
      }

      return this.values[index];
   }
}
