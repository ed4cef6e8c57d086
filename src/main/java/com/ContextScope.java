/*
 * Adapts a fixed coroutine context into a CoroutineScope. It returns the context unchanged and
 * describes it in toString as CoroutineScope(coroutineContext=...).
 */
package com;

import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.CoroutineContext;

public final class ContextScope implements CoroutineScope {
   public final CoroutineContext context;

   public ContextScope(CoroutineContext context) {
      this.context = context;
   }

   @Override
   public CoroutineContext getCoroutineContext() {
      return this.context;
   }

   @Override
   public String toString() {
      String description = "CoroutineScope(coroutineContext=" + this.getCoroutineContext() + ')';
      return description;
   }
}
