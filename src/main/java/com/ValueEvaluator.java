/*
 * Computes a long from a long, a float, a Composer and an int.
 */
package com;

public interface ValueEvaluator {
    long evaluate(long j, float f, androidx.compose.runtime.Composer contentState, int i);
}
