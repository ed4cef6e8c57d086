/*
 * Abstract class with no declared members at all.
 */
package com;

public abstract class PlaceholderBaseD5 {
}
