/*
 * Marker interface that extends Subscriber and declares no members of its own.
 */
package com;

public interface ContinuationMarker extends Subscriber {

}
