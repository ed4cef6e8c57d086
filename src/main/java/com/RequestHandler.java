package com;

/**
 * Request handler type; its implementers use no members of it.
 */
public interface RequestHandler {
}
