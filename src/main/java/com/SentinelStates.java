/*
 * Holds three shared Symbol constants labelled NULL, UNINITIALIZED and DONE, each created once
 * when the class loads.
 */
package com;

public abstract class SentinelStates {

    public static final kotlinx.coroutines.internal.Symbol NULL_SENTINEL = new kotlinx.coroutines.internal.Symbol("NULL");


    public static final kotlinx.coroutines.internal.Symbol UNINITIALIZED_SENTINEL = new kotlinx.coroutines.internal.Symbol("UNINITIALIZED");


    public static final kotlinx.coroutines.internal.Symbol DONE_SENTINEL = new kotlinx.coroutines.internal.Symbol("DONE");


}
