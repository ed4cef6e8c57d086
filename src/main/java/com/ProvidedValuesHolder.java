/*
 * Extends ProvidedValuesBase with a companion singleton. The singleton exposes a shared, static,
 * mutable Function1 named values, which stays null until something assigns it.
 */
package com;

import kotlin.jvm.functions.Function1;

public interface ProvidedValuesHolder extends ProvidedValuesBase {
    public static final ProvidedValuesSingleton Companion = ProvidedValuesSingleton.INSTANCE;

    final class ProvidedValuesSingleton {
        public static Function1 values;
        public static final ProvidedValuesSingleton INSTANCE = new ProvidedValuesSingleton();

        public final Function1 getValues() {
            return values;
        }
    }
}
