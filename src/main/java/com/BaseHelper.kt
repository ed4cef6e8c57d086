/*
 * Declares an empty abstract base class with no constructor parameters.
 */
package com

abstract class BaseHelper(
) {
}
