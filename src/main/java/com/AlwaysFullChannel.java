package com;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.channels.AbstractChannel;

/**
 * Channel subclass whose four overridden flags all return true, whatever the state.
 */
public class AlwaysFullChannel extends AbstractChannel {
  public AlwaysFullChannel(Function1 unitBlock) {
      super(unitBlock);
  }

  @Override
  public final boolean ˆˆ() {
      return true;
  }

  @Override
  public final boolean ˉˉ() {
      return true;
  }

  @Override
  public final boolean ᵢ() {
      return true;
  }

  @Override
  public final boolean ⁱ() {
      return true;
  }
}
