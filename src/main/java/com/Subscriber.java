package com;

/**
 * Subscriber marker type that Dispatcher, ContinuationMarker and PlaybackListener2 extend; declares no members.
 */
public interface Subscriber {
}
