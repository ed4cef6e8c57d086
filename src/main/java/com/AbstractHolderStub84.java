/*
 * Empty abstract class that adds no fields or methods at all.
 */
package com;

public
abstract class AbstractHolderStub84
{
}
