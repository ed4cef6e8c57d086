/*
 * Merges MutableValueState and RequestHandler into one interface and adds no members.
 */
package com;

@SuppressWarnings("unused")
public interface ReadableContent extends MutableValueState, RequestHandler {
}
