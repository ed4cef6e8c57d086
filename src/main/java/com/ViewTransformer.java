/*
 * Accumulates into one float matrix the translations and view matrices for a view and each of its
 * View ancestors. transformMatrix resets the caller's array and passes it to accumulateTransform,
 * which recurses to the topmost View ancestor first. On the way back down it applies each view's
 * negated scroll, then its left/top offset (or its window location at the top), then any
 * non-identity view matrix. Each step's matrix is built in one reused scratch array, and window
 * coordinates are read into a reused two-element buffer.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.compose.ui.platform.AndroidComposeView_androidKt;

public final class ViewTransformer implements TransformCalculator {

    public final int[] windowLocation = new int[2];
    /**
     * A scratch matrix that each translateMatrix and concatMatrix call overwrites; its contents
     * matter only between being filled and being passed to preTransform.
     */
    public final float[] matrix = MatrixOps.create(null, 1, null);

    @Override public void transformMatrix(View view, float[] matrix) {
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        MatrixOps.reset(matrix);
        accumulateTransform(view, matrix);
    }

    public final void concatMatrix(float[] target, Matrix matrix) {
        MatrixConversions.setFrom(this.matrix, matrix);
        AndroidComposeView_androidKt.preTransform(target, this.matrix);
    }

    public final void translateMatrix(float[] target, float x, float y) {
        MatrixOps.reset(this.matrix);
        MatrixOps.translate(this.matrix, x, y, 0.0f, 4, null);
        AndroidComposeView_androidKt.preTransform(target, this.matrix);
    }

    public final void accumulateTransform(View view, float[] target) {
        ViewParent parent = view.getParent();
        if (parent instanceof View) {
            // Recursing before this view's own steps makes every ancestor's transforms reach the
            // target first, so they combine in order from the topmost view down to this one.
            accumulateTransform((View) parent, target);
            // Scroll is negated, so a view scrolled 30 pixels down contributes a translation of
            // -30 on y before its top offset, say 100, is applied.
            translateMatrix(target, -(float) view.getScrollX(), -(float) view.getScrollY());
            translateMatrix(target, (float) view.getLeft(), (float) view.getTop());
        } else {
            int[] location = this.windowLocation;
            // At the top, the view's window location takes the place of left/top; for example, a
            // view at (0, 24) in the window contributes a translation of (0, 24) after its scroll.
            view.getLocationInWindow(location);
            translateMatrix(target, -(float) view.getScrollX(), -(float) view.getScrollY());
            translateMatrix(target, (float) location[0], (float) location[1]);
        }
        Matrix matrix = view.getMatrix();
        // Identity matrices are skipped, since combining them would not change the target.
        if (!matrix.isIdentity()) {
            Intrinsics.checkNotNullExpressionValue(matrix, "viewMatrix");
            concatMatrix(target, matrix);
        }
    }
}
