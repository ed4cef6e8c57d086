/*
 * Declares an abstract class whose subclasses supply the body of evaluate().
 */
package com;

public abstract class Statement {
    public abstract void evaluate();
}
