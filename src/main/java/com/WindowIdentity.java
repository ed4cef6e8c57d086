package com;

/**
 * Declares no members; WindowIdWrapper implements it.
 */
public interface WindowIdentity {
}
