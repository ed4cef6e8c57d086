/*
 * Defines a coroutine context element that exposes a float value. A singleton Key identifies it,
 * so a context holds at most one such element. DefaultImpls gives static forwarders for the
 * standard element operations.
 */
package com;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;

public interface ContextElement extends CoroutineContext.Element {
    /**
     * Shared key for looking this element up in a coroutine context.
     */
    Key KEY = Key.INSTANCE;

    float getFloatValue();

    /**
     * Key type for this element; only the singleton INSTANCE is created here.
     */
    final class Key implements CoroutineContext.Key<ContextElement> {
        public static final Key INSTANCE = new Key();
    }

    /**
     * Each helper rejects a null operation, key or context, then delegates to
     * CoroutineContext.Element's default behaviour for fold, get, minusKey or plus.
     */
    abstract class DefaultImpls {
        public static Object fold(ContextElement contextElement, Object r, Function2 operation) {
            Intrinsics.checkNotNullParameter(operation, "operation");
            return CoroutineContext.Element.DefaultImpls.fold(contextElement, r, operation);
        }

        public static CoroutineContext.Element get(ContextElement contextElement, CoroutineContext.Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return CoroutineContext.Element.DefaultImpls.get(contextElement, key);
        }

        public static CoroutineContext minusKey(ContextElement contextElement, CoroutineContext.Key key) {
            Intrinsics.checkNotNullParameter(key, "key");
            return CoroutineContext.Element.DefaultImpls.minusKey(contextElement, key);
        }

        public static CoroutineContext plus(ContextElement contextElement, CoroutineContext coroutineContext) {
            Intrinsics.checkNotNullParameter(coroutineContext, "context");
            return CoroutineContext.Element.DefaultImpls.plus(contextElement, coroutineContext);
        }
    }
}
