/*
 * A MotionDurationScale whose scale factor lives in a Compose MutableState, so snapshot-aware
 * readers see changes made through setFloat. Every CoroutineContext method defers to the
 * interface's default implementations. Because getKey returns MotionDurationScale.Key, adding this
 * element to a context replaces any other MotionDurationScale held there.
 */
package com;

import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.coroutines.CoroutineContext;

/**
 * Coroutine context element whose float value is kept in snapshot state.
 */
public final class FloatStateContext implements androidx.compose.ui.MotionDurationScale {
    /**
     * Starts at 1.0. getScaleFactor reads it and setFloat replaces it.
     */
    public final MutableState floatState = SnapshotStateKt.mutableStateOf(1.0F, SnapshotStateKt.structuralEqualityPolicy());

    @Override
    public Object fold(Object initial, Function2 operation) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.fold(this, initial, operation);
    }

    @Override
    public CoroutineContext.Element get(CoroutineContext.Key key) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public CoroutineContext.Key getKey() {
        return androidx.compose.ui.MotionDurationScale.Key;
    }

    @Override
    public CoroutineContext minusKey(CoroutineContext.Key key) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public CoroutineContext plus(CoroutineContext context) {
        return androidx.compose.ui.MotionDurationScale.DefaultImpls.plus(this, context);
    }

    @Override
    public float getScaleFactor() {
        // The state is untyped, so the stored value is read back as a Number; setFloat stores a
        // boxed Float, which unboxes here.
        return ((Number) floatState.getValue()).floatValue();
    }

    public void setFloat(float value) {
        // Under the structural equality policy, setting a value equal to the current one does not
        // count as a change for readers of the state.
        this.floatState.setValue(value);
    }
}
