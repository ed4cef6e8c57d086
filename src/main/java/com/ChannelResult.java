package com;

/**
 * Shared marker instances, one per named channel outcome, each created once when the class loads.
 */
public abstract class ChannelResult {
    public static final ResumeMarker EMPTY = new ResumeMarker("EMPTY");
    public static final ResumeMarker OFFER_SUCCESS = new ResumeMarker("OFFER_SUCCESS");
    public static final ResumeMarker OFFER_FAILED = new ResumeMarker("OFFER_FAILED");
    public static final ResumeMarker POLL_FAILED = new ResumeMarker("POLL_FAILED");
    public static final ResumeMarker ENQUEUE_FAILED = new ResumeMarker("ENQUEUE_FAILED");
    public static final ResumeMarker ON_CLOSE_HANDLER_INVOKED = new ResumeMarker("ON_CLOSE_HANDLER_INVOKED");
}
