package com;

/**
 * Each marker is a single shared static instance, told apart by its label.
 */
public abstract class SentinelStates {

    public static final Sentinel NULL_SENTINEL = new Sentinel("NULL");


    public static final Sentinel UNINITIALIZED_SENTINEL = new Sentinel("UNINITIALIZED");


    public static final Sentinel DONE_SENTINEL = new Sentinel("DONE");


}
