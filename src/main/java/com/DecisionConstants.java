/*
 * Sentinel objects compared by identity; NO_DECISION marks a consensus slot still empty.
 */
package com;

import kotlinx.coroutines.internal.Symbol;

public abstract class DecisionConstants {
    public static final Object NO_DECISION = new Symbol("NO_DECISION");

    public static final Object RETRY_ATOMIC = new Symbol("RETRY_ATOMIC");
}
