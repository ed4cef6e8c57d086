/*
 * An abstract base class with an empty body and no behavior.
 */
package com;

public abstract class PlaceholderBaseF2 {
}
