/*
 * Empty abstract class with no state and no methods defined.
 */
package com;

public
abstract class AbstractHolderStub83
{
}
