/*
 * Wraps a WrappedModifier in a WrappedModifier.Wrapper together with two int arguments.
 */
package com;

public abstract class WrapperFactory {
   public static WrappedModifier wrap(WrappedModifier modifier, int first, int second) {
      return new WrappedModifier.Wrapper(modifier, first, second);
   }
}
