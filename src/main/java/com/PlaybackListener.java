package com;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The open-player callback of an article media host: a () -> Unit that adds no methods.
 */
public interface PlaybackListener extends Function0<Unit> {
}
