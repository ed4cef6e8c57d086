/*
 * Marker type with no methods; its nested Wrapper is itself a WrappedModifier, so wrappers can
 * wrap other wrappers.
 */
package com;

/**
 * Modifier that WrapperFactory.wrap wraps together with two int values.
 */
public interface WrappedModifier {
    /**
     * Wraps a modifier with two int values, kept in the order given.
     */
    final class Wrapper implements WrappedModifier {
        /**
         * May be another Wrapper; all three fields are final, so a wrapper never changes after
         * construction.
         */
        public final WrappedModifier modifier;
        public final int first;
        public final int second;

        public Wrapper(WrappedModifier modifier, int first, int second) {
            this.modifier = modifier;
            this.first = first;
            this.second = second;
        }
    }
}
