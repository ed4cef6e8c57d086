/*
 * An empty abstract base class that adds no fields or behaviour.
 */
package com;

public abstract class BlankBase
{
}
