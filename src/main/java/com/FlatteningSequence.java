/*
 * Lazily flattens a Sequence: each outer element goes through transformer, that result goes
 * through iterator to give an inner Iterator, and the elements of those inner iterators are
 * returned one after another. Inner iterators with no elements are skipped. Each call to
 * iterator() starts a new pass over the outer sequence, and nothing is computed until hasNext or
 * next is called.
 */
package com;

import kotlin.sequences.Sequence;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FlatteningSequence
implements Sequence {
    public final Sequence sequence;
    public final Function1 transformer;
    public final Function1 iterator;

    public FlatteningSequence(Sequence sequence, Function1 transformer, Function1 iterator) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Intrinsics.checkNotNullParameter(iterator, "iterator");
        this.sequence = sequence;
        this.transformer = transformer;
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        final class FlatteningIterator implements Iterator, KMappedMarker {
            /**
             * Taken once per FlatteningIterator, so two iterators over this sequence walk the
             * outer sequence independently.
             */
            public final Iterator outerIterator = FlatteningSequence.access$getSequence$p(FlatteningSequence.this).iterator();
            public Iterator currentIterator;

            // Moves to the next non-empty inner iterator; returns false once the outer sequence is exhausted.
            public final boolean advanceIterator() {
                // An exhausted inner iterator is dropped here so the loop fetches the next one;
                // one that still has elements is kept, so repeated hasNext calls consume nothing.
                if (this.currentIterator != null && !this.currentIterator.hasNext()) {
                    this.currentIterator = null;
                }
                while (true) {
                    if (this.currentIterator == null) {
                        if (!this.outerIterator.hasNext()) {
                            return false;
                        }
                        Object next = this.outerIterator.next();
                        // Example: outer elements a, b, c where b's inner iterator is empty yield
                        // a's items and then c's items, with b passed over by the continue below.
                        Iterator it = (Iterator)FlatteningSequence.access$getIterator$p(FlatteningSequence.this).invoke(FlatteningSequence.access$getTransformer$p(FlatteningSequence.this).invoke(next));
                        if (!it.hasNext()) continue;
                        this.currentIterator = it;
                        return true;
                    }
                    break;
                }
                return true;
            }

            @Override
            public boolean hasNext() {
                return this.advanceIterator();
            }

            @Override
            public Object next() {
                if (!this.advanceIterator()) {
                    throw new NoSuchElementException();
                }
                Iterator it = this.currentIterator;
                // Cannot fail, because advanceIterator returns true only when currentIterator is
                // non-null and still has an element.
                Intrinsics.checkNotNull(it);
                return it.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new FlatteningIterator();
    }

    /**
     * Static accessors the inner iterator class uses to read the three fields.
     */
    public static final Function1 access$getIterator$p(FlatteningSequence flatteningSequence) {
        return flatteningSequence.iterator;
    }

    public static final Sequence access$getSequence$p(FlatteningSequence flatteningSequence) {
        return flatteningSequence.sequence;
    }

    public static final Function1 access$getTransformer$p(FlatteningSequence flatteningSequence) {
        return flatteningSequence.transformer;
    }
}
