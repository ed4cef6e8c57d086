/*
 * Presents an int array as a read-only Collection of Kotlin UInt values, each int read as the same
 * 32 bits unsigned. Each query exists as a static helper taking the raw array, and the instance
 * methods pass their stored array to it. Iteration boxes one UInt per element through a nested
 * cursor. Every mutating method throws UnsupportedOperationException.
 */
package com;

import kotlin.UInt;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class UIntArray implements Collection, KMappedMarker {
   /**
    * The constructor stores the caller's array itself, so later writes to that array show through
    * this collection.
    */
   public final int[] storage;

   public UIntArray(int[] storage) {
      this.storage = storage;
   }

   public static final UIntArray of(int[] storage) {
      return new UIntArray(storage);
   }

   public static boolean containsElement(int[] storage, int element) {
      return UIntArrays.contains(storage, element);
   }

   public static boolean containsAll(int[] storage, Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      Iterable iterable = (Iterable)elements;
      // An empty argument counts as contained in anything, even an empty array.
      if (((Collection)iterable).isEmpty()) {
         return true;
      } else {
         Iterator iterator = iterable.iterator();
         boolean found;

         // Stops at the first item that is not a UInt or not in the array. For storage {1, 2},
         // elements [1u, 3u] return false at 3u, while [2u, 1u] run out and return true.
         do {
            if (!iterator.hasNext()) {
               return true;
            }

            Object item = iterator.next();
            if (item instanceof UInt && UIntArrays.contains(storage, ((UInt)item).unbox())) {
               found = true;
            } else {
               found = false;
            }
         } while(found);

         return false;
      }
   }

   public static boolean equals(int[] storage, Object other) {
      if (!(other instanceof UIntArray)) {
         return false;
      } else {
         // Compares array references, not contents, so wrappers over two separate arrays holding
         // the same numbers are unequal even though their hashCodes match.
         return Intrinsics.areEqual((Object)storage, ((UIntArray)other).getStorage());
      }
   }

   public static int size(int[] storage) {
      return storage.length;
   }

   public static int hashCode(int[] storage) {
      return Arrays.hashCode(storage);
   }

   public static boolean isEmpty(int[] storage) {
      boolean empty;
      if (storage.length == 0) {
         empty = true;
      } else {
         empty = false;
      }

      return empty;
   }

   public static Iterator iterator(int[] storage) {
      return (Iterator)(new UIntArray.UIntIterator(storage));
   }

   public static String toString(int[] storage) {
      StringBuilder builder = new StringBuilder();
      builder.append("UIntArray(storage=");
      builder.append(Arrays.toString(storage));
      builder.append(')');
      return builder.toString();
   }

   /**
    * Each mutator throws, yet the array itself stays writable through getStorage or the caller's
    * own reference.
    */
   public boolean add(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean addAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public void clear() {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   /**
    * Only boxed UInt values can match, so an Integer 1 gives false even when the array holds 1.
    */
   public final boolean contains(Object element) {
      if (!(element instanceof UInt)) {
         return false;
      }

      return this.contains(((UInt)element).unbox());
   }

   public boolean contains(int element) {
      return containsElement(this.storage, element);
   }

   public boolean containsAll(Collection elements) {
      Intrinsics.checkNotNullParameter(elements, "elements");
      return containsAll(this.storage, elements);
   }

   public boolean equals(Object other) {
      return equals(this.storage, other);
   }

   public int getSize() {
      return size(this.storage);
   }

   public final int[] getStorage() {
      return this.storage;
   }

   public int hashCode() {
      return hashCode(this.storage);
   }

   public boolean isEmpty() {
      return isEmpty(this.storage);
   }

   public Iterator iterator() {
      return iterator(this.storage);
   }

   public boolean remove(Object element) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean removeAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public boolean retainAll(Collection elements) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   public int size() {
      return this.getSize();
   }

   public Object[] toArray() {
      return CollectionToArray.toArray(this);
   }

   public Object[] toArray(Object[] array) {
      Intrinsics.checkNotNullParameter(array, "array");
      return CollectionToArray.toArray(this, array);
   }

   public String toString() {
      return toString(this.storage);
   }

   public static final class UIntIterator implements Iterator, KMappedMarker {
      /**
       * Next position to read; it starts at 0 and rises by one per nextUInt until it equals the
       * length.
       */
      public int index;
      public final int[] storage;

      public UIntIterator(int[] array) {
         Intrinsics.checkNotNullParameter(array, "array");
         this.storage = array;
      }

      public boolean hasNext() {
         boolean hasNext;
         if (this.index < this.storage.length) {
            hasNext = true;
         } else {
            hasNext = false;
         }

         return hasNext;
      }

      /**
       * Boxes each value, so generic iteration makes one UInt object per element; nextUInt returns
       * the raw value instead.
       */
      public Object next() {
         return UInt.box(this.nextUInt());
      }

      public int nextUInt() {
         int current = this.index;
         int[] array = this.storage;
         if (current < array.length) {
            this.index = current + 1;
            // There is no conversion: the stored bits are the value, so -1 in the array reads as
            // 4294967295.
            return UInt.constructorImpl(array[current]);
         } else {
            // Past the end, the exception message carries the index, which then equals the array
            // length.
            throw new NoSuchElementException(String.valueOf(this.index));
         }
      }

      public void remove() {
         throw new UnsupportedOperationException("Operation is not supported for read-only collection");
      }
   }
}
