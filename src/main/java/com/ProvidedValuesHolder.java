package com;

/**
 * Exposes provided values through a Companion singleton.
 */
public interface ProvidedValuesHolder extends ProvidedValuesBase {
    public static final ProvidedValuesSingleton Companion = ProvidedValuesSingleton.INSTANCE;

    final class ProvidedValuesSingleton {
        /**
         * A mutable static that is shared by every user of the singleton.
         */
        public static NodeTransform values;
        public static final ProvidedValuesSingleton INSTANCE = new ProvidedValuesSingleton();

        public final NodeTransform getValues() {
            return values;
        }
    }
}
