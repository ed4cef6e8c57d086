/*
 * Declares an abstract holder class with an empty body and no members.
 */
package com;

public abstract class BaseAbstractHolder {
}
