/*
 * Declares an empty abstract class with no members of any kind.
 */
package com;

public abstract class HollowBase {
}
