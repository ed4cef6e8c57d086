/*
 * Caches the matrix produced by the getMatrix callback as a float array, along with its inverse.
 * Each is recomputed only after invalidate. calculateMatrix fills a reusable Matrix through the
 * callback and copies it into matrixValues only when it differs from the previous one.
 * calculateInverseMatrix builds on that result and returns null when the matrix cannot be
 * inverted. Callers must call invalidate whenever the receiver's transform changes, or stale
 * arrays are returned.
 */
package com;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;

public final class MatrixCache {
    public final Function2 getMatrix;
    public float[] matrixValues;
    public Matrix matrixCache;
    public float[] inverseValues;
    public boolean isDirty;
    public boolean isInverseDirty;
    public boolean isInverseValid;
    public Matrix previousMatrix;

    public MatrixCache(Function2 getMatrix) {
        Intrinsics.checkNotNullParameter(getMatrix, "getMatrix");
        this.getMatrix = getMatrix;
        this.isDirty = true;
        this.isInverseDirty = true;
        this.isInverseValid = true;
    }

    public final float[] calculateInverseMatrix(Object receiver) {
        float[] fArray = this.inverseValues;
        if (fArray == null) {
            // Allocated once and reused; the returned array is the cache itself, so later
            // recomputes overwrite it in place.
            fArray = FloatArrays.createDefault(null, 1, null);
            this.inverseValues = fArray;
        }
        if (this.isInverseDirty) {
            // Inverting goes through calculateMatrix, which refreshes the forward values first if
            // they are dirty.
            this.isInverseValid = MatrixInverter.invert(this.calculateMatrix(receiver), fArray);
            this.isInverseDirty = false;
        }
        return this.isInverseValid ? fArray : null;
    }

    public final float[] calculateMatrix(Object receiver) {
        float[] fArray = this.matrixValues;
        if (fArray == null) {
            fArray = FloatArrays.createDefault(null, 1, null);
            this.matrixValues = fArray;
        }
        if (!this.isDirty) {
            return fArray;
        }
        Matrix matrix = this.matrixCache;
        // After the first swap this is null, so a second Matrix is created on the next recompute;
        // from then on two objects alternate.
        if (matrix == null) {
            matrix = new Matrix();
            this.matrixCache = matrix;
        }
        this.getMatrix.invoke(receiver, matrix);
        Matrix previous = this.previousMatrix;
        // An equal matrix means fArray already holds these values, so both the copy and the swap
        // are skipped.
        if (previous == null || !Intrinsics.areEqual(matrix, previous)) {
            MatrixConverter.setValues(fArray, matrix);
            // Swap buffers so the latest matrix is kept for the next comparison.
            this.matrixCache = previous;
            this.previousMatrix = matrix;
        }
        this.isDirty = false;
        return fArray;
    }

    public final void invalidate() {
        this.isDirty = true;
        this.isInverseDirty = true;
    }
}
