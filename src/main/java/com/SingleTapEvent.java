package com;

/**
 * Posted on the EventBus when a gallery image gets a single tap; the gallery screen shows or hides
 * its bars in answer.
 */
public class SingleTapEvent {
}
