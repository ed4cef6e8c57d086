/*
 * Marker interface with no methods or constants, so implementing it adds no behaviour.
 */
package ru.belrolia.reader5.data.broadcast;

public interface IBroadcast {

}
