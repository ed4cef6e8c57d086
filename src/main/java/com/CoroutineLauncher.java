/*
 * Static pass-through helpers over flow operations. Each method makes exactly one call to FlowKt,
 * FlowOperators, FlowBuilders or NoOpHandlerKt with its arguments unchanged and returns that
 * call's result, except cancelConsumed, which returns nothing. The class keeps no state, so its
 * methods can be called in any order, and any laziness, suspension or failure comes from the
 * delegates. Several methods reach overloads of one FlowKt name that Java picks by argument count
 * and types, so changing a parameter type here can silently switch which delegate runs.
 */
package com;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.SharingStarted;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;

public abstract class CoroutineLauncher {
    public static final Converter2 buffer(Converter2 flow, int capacity, BufferOverflow onBufferOverflow) {
        return FlowOperators.buffer(flow, capacity, onBufferOverflow);
    }

    /**
     * mask and marker are forwarded untouched, so the delegate decides which of capacity and
     * onBufferOverflow fall back to their defaults.
     */
    public static Converter2 buffer$default(Converter2 flow, int capacity, BufferOverflow onBufferOverflow, int mask, Object marker) {
        return FlowOperators.buffer$default(flow, capacity, onBufferOverflow, mask, marker);
    }

    /**
     * The trailing Continuation and Object result are Kotlin's compiled form of a suspending call,
     * and the value may be the suspension marker instead of a result; collectIndexed, emitAll and
     * reduce follow the same form.
     */
    public static final Object collect(Converter2 flow, Continuation continuation) {
        return FlowKt.ʻ(flow, continuation);
    }

    public static final Object collectIndexed(Converter2 flow, Function2 action, Continuation continuation) {
        return FlowKt.ʼ(flow, action, continuation);
    }

    public static final Converter2 zip(Converter2 flow, Converter2 flow2, Converter2 flow3, FlowTransform3 transform) {
        return FlowKt.ʼ(flow, flow2, flow3, transform);
    }

    public static final Converter2 zipWith(Converter2 flow, Converter2 other, FlowTransform2 transform) {
        return FlowKt.ʽ(flow, other, transform);
    }

    public static final Converter2 distinctUntilChanged(Converter2 flow) {
        return FlowKt.ʻ(flow);
    }

    public static final Converter2 take(Converter2 flow, int count) {
        return FlowKt.ʻ(flow, count);
    }

    public static final Converter2 takeWhile(Converter2 flow, Function2 predicate) {
        return FlowKt.ʼ(flow, predicate);
    }

    public static final Object emitAll(tj1 collector, ChannelReceiver channel, Continuation continuation) {
        return FlowKt.ʼ(collector, channel, continuation);
    }

    public static final void cancelConsumed(tj1 collector) {
        NoOpHandlerKt.consume(collector);
    }

    public static final Object reduce(Converter2 flow, Function2 operation, Continuation continuation) {
        return FlowKt.ʻ(flow, operation, continuation);
    }

    public static final Converter2 flow(Function2 block) {
        return FlowBuilders.flow(block);
    }

    public static final Converter2 zipWithLatest(Converter2 flow, Converter2 other, FlowTransform2 transform) {
        return FlowKt.ʾ(flow, other, transform);
    }

    public static final Converter2 flowOf(Object value) {
        return FlowBuilders.flowOf(value);
    }

    public static final Job launchIn(Converter2 flow, CoroutineScope scope) {
        return FlowKt.ʽ(flow, scope);
    }

    public static final Converter2 flatMapConcat(Converter2 flow, Function2 transform) {
        return FlowKt.flatMapConcat(flow, transform);
    }

    public static final Converter2 transform(Converter2 flow, Function2 transform) {
        return FlowKt.transform(flow, transform);
    }

    public static final dy3 shareIn(Converter2 flow, CoroutineScope scope, SharingStarted started, Object value) {
        return FlowKt.ʽ(flow, scope, started, value);
    }

    public static final Converter2 flatMapMerge(Converter2 flow, FlowTransform2 transform) {
        return FlowKt.ʼ(flow, transform);
    }
}
