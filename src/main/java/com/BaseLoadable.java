package com;

/**
 * Declares no members; TitledLoadable extends it.
 */
public abstract class BaseLoadable {
}
