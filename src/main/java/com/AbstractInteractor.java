/*
 * Declares an abstract Interactor implementation that adds no members of its own.
 */
package com;

public abstract class AbstractInteractor implements Interactor {
}
