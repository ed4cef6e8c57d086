/*
 * Turns a lock-free linked-list head into a state that always reports active. Its scope is the
 * instance itself.
 */
package com;

public final class ActiveState extends kotlinx.coroutines.internal.LockFreeLinkedListHead implements ActiveScopeHolder {

    @Override
    public boolean isActive() {
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public ActiveState getScope() {
        return this;
    }
}
