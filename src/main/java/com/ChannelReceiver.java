/*
 * Receiving side of a channel: iterate, receive or offer through a continuation, poll without one,
 * or cancel with a cause.
 */
package com;

import java.util.concurrent.CancellationException;

public interface ChannelReceiver {
  kotlinx.coroutines.channels.ChannelIterator iterator();

  Object receive(kotlin.coroutines.Continuation continuation);

  void cancel(CancellationException cause);

  Object poll();

  Object offer(kotlin.coroutines.Continuation continuation);
}
