/*
 * Holds one shared coroutine Symbol, RESUME_TOKEN, for use as an identity marker.
 */
package com;

import kotlinx.coroutines.internal.Symbol;

public abstract class ResumeTokens {
   public static final Symbol RESUME_TOKEN = new Symbol("RESUME_TOKEN");
}
