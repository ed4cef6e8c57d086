/*
 * Static facade over Compose snapshot-state helpers. Every method passes its arguments, in order
 * and unchanged, to SnapshotStateKt, MutableStates, DerivedStates or EqualityPolicies, and returns
 * that call's result. It keeps no state of its own. Creation, observation and equality behavior
 * therefore come entirely from those delegates, and the changed and mask integers are passed on
 * without being read here.
 */
package com;

import androidx.compose.runtime.State;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.coroutines.CoroutineContext;

public abstract class SnapshotStates {
    public static final State toState(ValueFlow flow, Object initial, CoroutineContext coroutineContext, ContentState contentState, int changed, int mask) {
        return SnapshotStateKt.ʼ(flow, initial, coroutineContext, contentState, changed, mask);
    }

    public static final State toStateFromFlow(StateValueFlow stateFlow, CoroutineContext coroutineContext, ContentState contentState, int changed, int mask) {
        return SnapshotStateKt.ʽ(stateFlow, coroutineContext, contentState, changed, mask);
    }

    public static final State flowAsState(NoArgBlock calculation) {
        return DerivedStates.flowAsState(calculation);
    }

    public static final SnapshotStateList mutableStateListOf() {
        return MutableStates.mutableStateListOf();
    }

    public static final SnapshotMap createSnapshotMap() {
        return MutableStates.createSnapshotMap();
    }

    public static final MutableValueState mutableStateOf(Object value, EqualityPolicy equalityPolicy) {
        return MutableStates.mutableStateOf(value, equalityPolicy);
    }

    /**
     * mask and marker are forwarded untouched, so MutableStates, not this method, decides which of
     * value and equalityPolicy take defaults.
     */
    public static MutableValueState mutableStateOf$default(Object value, EqualityPolicy equalityPolicy, int mask, Object marker) {
        return MutableStates.mutableStateOf$default(value, equalityPolicy, mask, marker);
    }

    public static final EqualityPolicy structuralEqualityPolicy() {
        return EqualityPolicies.structuralEqualityPolicy();
    }

    /**
     * startBlock, doneBlock and block reach DerivedStates.observe in the same order they arrive.
     */
    public static final void observe(Function1 startBlock, Function1 doneBlock, NoArgBlock block) {
        DerivedStates.observe(startBlock, doneBlock, block);
    }

    public static final State produceState(Object initial, Object firstKey, Object secondKey, TwoArgBlock producer, ContentState contentState, int changed) {
        return SnapshotStateKt.ʻ(initial, firstKey, secondKey, producer, contentState, changed);
    }

    public static final EqualityPolicy referentialEqualityPolicy() {
        return EqualityPolicies.referentialEqualityPolicy();
    }

    /**
     * Routed to MutableStates, unlike the other State builders, which go through SnapshotStateKt
     * or DerivedStates.
     */
    public static final State rememberUpdatedState(Object value, ContentState contentState, int changed) {
        return MutableStates.rememberUpdatedState(value, contentState, changed);
    }

    public static final ValueFlow snapshotFlow(NoArgBlock block) {
        return SnapshotStateKt.ʿ(block);
    }

    public static final EqualityPolicy neverEqualPolicy() {
        return EqualityPolicies.neverEqualPolicy();
    }
}
