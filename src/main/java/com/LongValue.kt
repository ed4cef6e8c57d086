package com

/**
 * Wraps a single Long so it can be passed where a PressListener is expected.
 */
class LongValue(val value: Long) : PressListener
