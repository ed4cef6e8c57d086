/*
 * IntrinsicMeasureScope extension with a single method that takes coordinates, a metadata map and
 * a Function1 callback and returns a MeasureResult.
 */
package com;

import kotlin.jvm.functions.Function1;
import java.util.Map;

public interface TileProviderSource extends androidx.compose.ui.layout.IntrinsicMeasureScope {
    androidx.compose.ui.layout.MeasureResult getTileProvider(int x, int y, Map<String, Object> metadata, Function1 callback);
}
