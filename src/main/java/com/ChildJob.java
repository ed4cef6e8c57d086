/*
 * Disposable child handle exposing its ParentJob and accepting cancellation causes.
 */
package com;

import kotlinx.coroutines.ParentJob;

public interface ChildJob extends kotlinx.coroutines.DisposableHandle {
    ParentJob getParent();

    boolean handleCancellation(Throwable cause);
}
