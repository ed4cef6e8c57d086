package com;

import java.util.concurrent.CancellationException;

/**
 * Receiving side of a channel; iteration, suspending receive, polling and cancellation are the
 * operations exposed here.
 */
public interface ChannelReceiver {
  ReceiveIterator iterator();

  Object receive(ContinuationHandle continuation);

  void cancel(CancellationException cause);

  Object poll();

  Object offer(ContinuationHandle continuation);
}
