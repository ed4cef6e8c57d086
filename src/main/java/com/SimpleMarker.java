package com;

/**
 * Abstract class with no members.
 */
public abstract class SimpleMarker {
}
