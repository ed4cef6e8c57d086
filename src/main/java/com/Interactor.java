package com;

/**
 * Interactor contract; AbstractInteractor implements it and uses no members.
 */
public interface Interactor {
}
