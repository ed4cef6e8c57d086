/*
 * Layout measurement contract. measure builds a MeasureResult from a scope, a list and a long, and
 * the four intrinsic methods each return an int size bound for a scope, a list and an int.
 */
package com;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import java.util.List;

public interface MeasurePolicy {
    public MeasureResult measure(androidx.compose.ui.layout.MeasureScope measureScope, List list, long j);

    public int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i);

    public int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i);

    public int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i);

    public int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i);
}
