/*
 * Holds a single static method whose body does nothing at all.
 */
package com;

public abstract class EmptyHolder {

    public static void doNothing() {}
}
