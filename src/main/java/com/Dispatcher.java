/*
 * Marker interface that adds nothing beyond Subscriber.
 */
package com;

public interface Dispatcher extends Subscriber {
}
