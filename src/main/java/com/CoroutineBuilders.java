/*
 * Starts coroutines from a scope and runs a suspend block in a combined context, picking the
 * coroutine type from the start mode or from how the combined context compares with the caller's.
 * launchWithDefaults fills omitted arguments from a bit mask, then hands off to launch.
 */
package com;

import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class CoroutineBuilders {

   public static Job launchWithDefaults(CoroutineScope $this, CoroutineContext coroutineContext, CoroutineStart coroutineStart, SuspendBlock suspendBlock, int i, Object obj) {
      // Bit 1 of i marks the context as omitted and bit 2 the start mode; for example, i = 3
      // replaces both, while i = 2 keeps the given context and uses CoroutineStart.DEFAULT.
      if ((i & 1) != 0) {
         coroutineContext = (CoroutineContext)EmptyCoroutineContext.INSTANCE;
      }

      if ((i & 2) != 0) {
         coroutineStart = CoroutineStart.DEFAULT;
      }

      return launch($this, coroutineContext, coroutineStart, suspendBlock);
   }

   public static final Job launch(CoroutineScope $this$launch, CoroutineContext context, CoroutineStart start, SuspendBlock block) {
      CoroutineContext newContext = CoroutineContextKt.ʾ($this$launch, context);
      // A lazy start mode gets a LazyCoroutine that keeps the block for later, and any other mode
      // gets a StandardCoroutine; the coroutine serves as its own receiver and completion and is
      // returned as the Job.
      AbstractCoroutine coroutine = start.isLazy() ? (AbstractCoroutine)(new LazyCoroutine(newContext, block)) : (AbstractCoroutine)(new StandardCoroutine(newContext, true));
      coroutine.start(start, coroutine, block);
      return coroutine;
   }

   public static final Object withContext(CoroutineContext context, SuspendBlock block, Continuation $completion) {
      CoroutineContext oldContext = $completion.getContext();
      CoroutineContext newContext = CoroutineContextKt.ʿ(oldContext, context);
      CoroutineScopeBridgeKt.closeContext(newContext);
      Object result;
      // This is an identity comparison: when the context object is unchanged, the block runs at
      // once in an UndispatchedCoroutine.
      if (newContext != oldContext) {
         ContinuationInterceptors.InterceptorKey interceptorKey = ContinuationInterceptors.KEY;
         // With the same interceptor but other elements, the block runs in place, and the state
         // from ʽ goes back to ʻ in finally, so it is restored even if the block throws.
         if (Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
            ThreadContextContinuation coroutine = new ThreadContextContinuation(newContext, $completion);
            Object oldState = ThreadContextKt.ʽ(newContext, (Object)null);
            try {
               result = UndispatchedRunner.startUndispatched(coroutine, coroutine, block);
            } finally {
               ThreadContextKt.ʻ(newContext, oldState);
            }
         } else {
            // A different interceptor needs a u2bd coroutine started through CoroutineStarter, and
            // the value returned by its ʼﾞ call is the result.
            kotlinx.coroutines.u2bd coroutine = new kotlinx.coroutines.u2bd(newContext, $completion);
            CoroutineStarter.start$default(block, coroutine, coroutine, null, 4, (Object)null);
            result = coroutine.ʼﾞ();
         }
      } else {
         UndispatchedCoroutine coroutine = new UndispatchedCoroutine(newContext, $completion);
         result = UndispatchedRunner.startUndispatched(coroutine, coroutine, block);
      }

      // The suspended marker is reported to the debug probes and then returned unchanged.
      if (result == Coroutines.getCoroutineSuspended()) {
         DebugProbesKt.probeCoroutineSuspended($completion);
      }

      return result;
   }
}
