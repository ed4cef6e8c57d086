package com;

/**
 * Scope type that DefaultScopeHolder keeps; callers use no members.
 */
public interface DefaultScope {
}
