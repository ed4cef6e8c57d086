/*
 * Empty abstract class that contributes only its type to subclasses.
 */
package com;

public abstract class AbstractTextHelper {}
