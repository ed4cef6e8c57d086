/*
 * Offers a ProvidedValue getter that always returns null.
 */
package com;

import androidx.compose.runtime.ProvidedValue;

public abstract class NullProviders {
    public static final ProvidedValue getEmpty() {
        return null;
    }
}
