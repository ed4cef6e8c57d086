/*
 * Channel that reports its buffer as empty and full at once, with all four buffer queries
 * returning true, which describes a channel with no buffer space; the constructor hands its
 * function straight to the base channel.
 */
package com;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;

public class AlwaysFullChannel extends AbstractChannel {
  public AlwaysFullChannel(Function1 unitBlock) {
      super(unitBlock);
  }

  @Override
  public final boolean isBufferAlwaysEmpty() {
      return true;
  }

  @Override
  public final boolean isBufferEmpty() {
      return true;
  }

  @Override
  public final boolean isBufferAlwaysFull() {
      return true;
  }

  @Override
  public final boolean isBufferFull() {
      return true;
  }
}
