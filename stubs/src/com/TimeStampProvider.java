package com;

/**
 * Stand-in for the Mediascope audience-measurement SDK's timestamp provider (a closed SDK, not on
 * Maven Central); only a parameter type of MediaScopeVideo.init.
 */
public interface TimeStampProvider {
}
