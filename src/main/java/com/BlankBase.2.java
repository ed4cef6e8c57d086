package com;

/**
 * Abstract with no members, so subclasses inherit nothing beyond Object.
 */
public abstract class BlankBase {
}
