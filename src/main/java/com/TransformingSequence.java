/*
 * A lazy Kotlin Sequence that applies a function to each element of another sequence as that
 * element is read. Each call to iterator opens a fresh iterator on the source. Each next call runs
 * the transformer on the source's next element, so nothing is computed until it is asked for.
 */
package com;

import java.util.Iterator;

public final class TransformingSequence implements kotlin.sequences.Sequence {

    public final kotlin.sequences.Sequence sequence;

    public final kotlin.jvm.functions.Function1 transformer;

    public TransformingSequence(kotlin.sequences.Sequence sequence, kotlin.jvm.functions.Function1 transformer) {
        this.sequence = sequence;
        this.transformer = transformer;
    }

    /**
     * The static accessors give the local iterator class its path to the outer instance's fields.
     */
    public static final kotlin.sequences.Sequence getSequence(TransformingSequence transformingSequence) {
        return transformingSequence.sequence;
    }

    public static final kotlin.jvm.functions.Function1 getTransformer(TransformingSequence transformingSequence) {
        return transformingSequence.transformer;
    }

    @Override
    public Iterator iterator() {
        final class TransformingIterator implements Iterator, kotlin.jvm.internal.markers.KMappedMarker {

            public final Iterator iterator;

            TransformingIterator() {
                // The source iterator is opened when this iterator is built, not on the first call
                // to next.
                this.iterator = TransformingSequence.getSequence(TransformingSequence.this).iterator();
            }

            @Override
            public boolean hasNext() {
                return this.iterator.hasNext();
            }

            @Override
            public Object next() {
                // The transformer runs again on every call, so reading the sequence twice calls it
                // twice per element.
                return TransformingSequence.getTransformer(TransformingSequence.this).invoke(this.iterator.next());
            }

            @Override
            public void remove() {
                // The view is read-only, so removal through the iterator always throws.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
        return new TransformingIterator();
    }
}
