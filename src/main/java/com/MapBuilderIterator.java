/*
 * Iterates the entries of a MapBuilder by handing every call to a TrieMapIterator. hasNext, next,
 * remove and putEntry all forward to it.
 */
package com;

import kotlin.collections.builders.MapBuilder;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.Map;

public final class MapBuilderIterator implements Iterator, KMappedMarker {
   public final TrieMapIterator trieIterator;

   public MapBuilderIterator(MapBuilder builder) {
      Intrinsics.checkNotNullParameter(builder, "builder");
      // Eight slot iterators are created up front, each built with a reference to this iterator,
      // and passed to the trie iterator.
      ArrayIteratorBase[] slotIterators = new ArrayIteratorBase[8];

      for(int i = 0; i < 8; ++i) {
         slotIterators[i] = new MapBuilderSlotIterator(this);
      }

      this.trieIterator = new TrieMapIterator(builder, slotIterators);
   }

   @Override
   public boolean hasNext() {
      return this.trieIterator.hasNext();
   }

   @Override
   public void remove() {
      this.trieIterator.remove();
   }

   @Override
   public Map.Entry next() {
      // The cast relies on the trie iterator yielding Map.Entry objects.
      return (Map.Entry)this.trieIterator.next();
   }

   /**
    * Forwards the key and value to the trie iterator.
    */
   public final void putEntry(Object element, Object value) {
      this.trieIterator.putEntry(element, value);
   }
}
