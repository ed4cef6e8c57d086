/*
 * One-method contract through which implementers hand out a single int when asked.
 */
package com;

/**
 * Provides an int value.
 */
public interface IntValueProvider {
    int getValue();
}
