/*
 * Interface with one boolean query that reports whether an implementation is valid.
 */
package com;

public interface Validatable {
    boolean isValid();
}
