/*
 * Interface combining a Compose Modifier.Element with measuring hooks. createSession takes a
 * MeasureScope, a Measurable and a packed long, and returns a MeasureResult. The four int methods
 * each take an intrinsic-measure scope, an IndexMapper and an int.
 */
package com;

import androidx.compose.ui.Modifier;

/**
 * Implementers must also provide Modifier.Element's methods, since this interface
 * extends it.
 */
public interface SampleReader extends Modifier.Element {
    androidx.compose.ui.layout.MeasureResult createSession(androidx.compose.ui.layout.MeasureScope source, androidx.compose.ui.layout.Measurable options, long position);

    int read(androidx.compose.ui.layout.IntrinsicMeasureScope source, IndexMapper mapper, int value);

    int readFooter(androidx.compose.ui.layout.IntrinsicMeasureScope source, IndexMapper mapper, int value);

    int readHeader(androidx.compose.ui.layout.IntrinsicMeasureScope source, IndexMapper mapper, int value);

    int skip(androidx.compose.ui.layout.IntrinsicMeasureScope source, IndexMapper mapper, int value);
}
