/*
 * Declares a single-method interface for objects that report an integer count.
 */
package com;

public interface CountProvider {

    int count();
}
