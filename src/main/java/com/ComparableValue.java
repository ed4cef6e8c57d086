/*
 * Interface for values that measure elapsed time against each other. The helper orders two values
 * by comparing value.elapsedSince(other) with IDCOrdering.ZERO.
 */
package com;

import kotlin.jvm.internal.Intrinsics;

public interface ComparableValue extends BaseMark, Comparable {
    long elapsedSince(ComparableValue other);

    abstract class ComparableHelper {

        public static int compareByTimestamp(ComparableValue value, ComparableValue other) {
            Intrinsics.checkNotNullParameter(other, "other");
            return IDCOrdering.compare(value.elapsedSince(other), IDCOrdering.ZERO.getValue());
        }
    }
}
