/*
 * Declares one conversion method that takes a Kotlin SendChannel and a Continuation and returns an
 * untyped Object.
 */
package com;

import kotlinx.coroutines.channels.SendChannel;
import kotlin.coroutines.Continuation;
public interface Converter2 {
    Object convert(SendChannel sendChannel, Continuation continuation);
}
