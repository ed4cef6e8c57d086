/*
 * Defines a coroutine context element type and a singleton Key, exposed as KEY, for looking it up
 * in a context.
 */
package com;

import kotlin.coroutines.CoroutineContext;

public interface ContextElement2 extends CoroutineContext.Element {

    ContextElement2.Key KEY = ContextElement2.Key.INSTANCE;

    final class Key implements CoroutineContext.Key<ContextElement2> {
        public static final Key INSTANCE = new Key();
    }
}
