/*
 * Declares an abstract class implementing RequestHandler that adds no members or behavior.
 */
package com;

@SuppressWarnings("unused")
public abstract class AbstractRequestHandler implements RequestHandler {
}
