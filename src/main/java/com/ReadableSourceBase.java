package com;

import kotlin.jvm.functions.Function1;
/**
 * Declares no members; any Function1 methods are left to subclasses.
 */
public abstract class ReadableSourceBase implements Function1 {}
