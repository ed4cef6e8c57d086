package com;

/**
 * The state object an InstanceHolder hands out; its callers only share the one instance.
 */
public final class SharedState {
}
