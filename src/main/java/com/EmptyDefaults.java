/*
 * Declares an abstract class with an empty body and no members.
 */
package com;

public abstract class EmptyDefaults {
}
