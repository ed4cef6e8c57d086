package com;

/**
 * Declares an interface that adds nothing to what it inherits from Subscriber.
 */
public interface PlaybackListener2 extends Subscriber {
}
