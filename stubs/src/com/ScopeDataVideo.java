package com;

/**
 * Stand-in for the Mediascope audience-measurement SDK's video data type (a closed SDK, not on
 * Maven Central); only a parameter type of MediaScopeVideo.init.
 */
public class ScopeDataVideo {
}
