/*
 * Declares an abstract Feature implementation that adds no members of its own.
 */
package com;

public abstract class BaseFeature implements Feature {
}
