/*
 * Abstract class that declares no members and serves only as a base type.
 */
package com;

public abstract class ViewBase2 {
}
