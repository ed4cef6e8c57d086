package com;

/**
 * Declares no fields or methods and, being abstract, has no instances.
 */
public abstract class MarkerC {
}
