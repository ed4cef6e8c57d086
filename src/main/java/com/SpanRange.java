/*
 * An immutable value that pairs a span object with start and end offsets. equals compares the span
 * by equality and both offsets by value. hashCode mixes the same three fields: a span hash of 1
 * with start 2 and end 5 gives (1 * 31 + 2) * 31 + 5 = 1028. The constructor rejects a null span,
 * so hashCode can call span.hashCode() without a check.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public final class SpanRange {
    public final int end;
    public final Object span;
    public final int start;

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof SpanRange)) {
                return false;
            }
            SpanRange spanRange = (SpanRange) other;
            if (!Intrinsics.areEqual(this.span, spanRange.span) || this.start != spanRange.start || this.end != spanRange.end) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return (((this.span.hashCode() * 31) + Integer.hashCode(this.start)) * 31) + Integer.hashCode(this.end);
    }

    @Override
    public String toString() {
        return "SpanRange(span=" + this.span + ", start=" + this.start + ", end=" + this.end + ")";
    }

    public SpanRange(Object span, int start, int end) {
        Intrinsics.checkNotNullParameter(span, "span");
        this.span = span;
        this.start = start;
        this.end = end;
    }

    public final Object getSpan() {
        return this.span;
    }

    public final int getStart() {
        return this.start;
    }

    public final int getEnd() {
        return this.end;
    }
}
