/*
 * A composition local whose provided value lives in one remembered MutableState built with the
 * given mutation policy. Later recompositions write new values into that same state instead of
 * replacing it. The policy decides whether a write counts as a change.
 */
package com;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.ComposerKt;

public final class DynamicCompositionLocal<T> extends ProvidableCompositionLocal<T> {

    public final SnapshotMutationPolicy<T> policy;

    public DynamicCompositionLocal(SnapshotMutationPolicy<T> policy, Function0<? extends T> function0) {
        super(function0);
        Intrinsics.checkNotNullParameter(policy, "policy");
        Intrinsics.checkNotNullParameter(function0, "defaultFactory");
        this.policy = policy;
    }

    @Override
    public State<T> provided$runtime_release(T t, Composer composer, int i) {
        // The replaceable group must be closed by the endReplaceableGroup below on every path, and
        // the trace start must be matched by traceEventEnd.
        composer.startReplaceableGroup(-84026900);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-84026900, i, -1, "androidx.compose.runtime.DynamicProvidableCompositionLocal.provided (CompositionLocal.kt:125)");
        }
        Object next = composer.rememberedValue();
        // The Empty sentinel means nothing is remembered at this slot yet, so the state is created
        // once and stored for later compositions.
        if (next == Composer.Companion.getEmpty()) {
            next = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(t, this.policy);
            composer.updateRememberedValue(next);
        }
        MutableState mutableState = (MutableState) next;
        // Each call writes the latest value, so readers of the returned state see it after
        // recomposition.
        mutableState.setValue(t);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return mutableState;
    }
}
