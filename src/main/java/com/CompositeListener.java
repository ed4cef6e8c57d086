/*
 * Combines BaseListener and AuxiliaryListener into one interface without adding members.
 */
package com;

public interface CompositeListener extends BaseListener, AuxiliaryListener {
}
