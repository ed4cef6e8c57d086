/*
 * Extends Density with two suspending methods, each taking a continuation and returning an object.
 */
package com;

import androidx.compose.ui.unit.Density;
import kotlin.coroutines.Continuation;
public interface CoroutineSource extends Density {
    Object awaitClose(Continuation continuation);

    Object awaitNext(Continuation continuation);
}
