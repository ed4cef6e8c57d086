/*
 * Declares no members, so implementing it only adds a type tag and no behaviour.
 */
package com;

public interface Marker {
}
