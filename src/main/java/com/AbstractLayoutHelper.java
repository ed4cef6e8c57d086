/*
 * Abstract class with an empty body and no declared members.
 */
package com;

public abstract class AbstractLayoutHelper {}
