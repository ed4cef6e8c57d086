package com;

/**
 * Declares no members; any UnitBlock methods are left to subclasses.
 */
public abstract class ReadableSourceBase implements UnitBlock {}
