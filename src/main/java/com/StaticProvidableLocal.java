/*
 * Defines a composition local that wraps each provided value in a StaticValueHolder.
 * provided$runtime_release creates that holder inside a replaceable group on the given composer
 * and emits trace start and end events when tracing is active.
 */
package com;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.StaticValueHolder;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.ComposerKt;

public final class StaticProvidableLocal extends ProvidableCompositionLocal {
    public StaticProvidableLocal(kotlin.jvm.functions.Function0 defaultFactory) {
        super(defaultFactory);
        Intrinsics.checkNotNullParameter(defaultFactory, "defaultFactory");
    }

    @Override
    public androidx.compose.runtime.State provided$runtime_release(Object obj, Composer composer, int i) {
        // The group start must be paired with the end call below. Its key is the same one passed
        // to traceEventStart.
        composer.startReplaceableGroup(-1121811719);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1121811719, i, -1,
                    "androidx.compose.runtime.StaticProvidableCompositionLocal.provided (CompositionLocal.kt:139)");
        }
        // A new holder is created on every call, wrapping the value passed in.
        StaticValueHolder valueHolder = new StaticValueHolder(obj);
        // Tracing is checked again here, so an end event is emitted only if tracing is active at
        // this point.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return valueHolder;
    }
}
