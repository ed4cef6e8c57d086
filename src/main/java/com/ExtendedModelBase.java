/*
 * Abstract subclass of ModelHostBase that adds no members of its own.
 */
package com;

public abstract class ExtendedModelBase extends ModelHostBase {}
