/*
 * Declares an abstract base class that defines no fields or methods.
 */
package com;

public abstract class AbstractBase5 {
}
