/*
 * Contract for objects that expose an ActiveState scope and report whether they are active.
 */
package com;

public interface ActiveScopeHolder {
    ActiveState getScope();
    boolean isActive();
}
