/*
 * Keeps one public mutable int, starting at zero, which is read through the provider getter.
 */
package com;

public class IntValueHolder implements IntValueProvider
{
    public int value = 0;

    @Override
    public int getValue()
    {
        return value;
    }

    public void setValue(int v)
    {
        value = v;
    }
}
