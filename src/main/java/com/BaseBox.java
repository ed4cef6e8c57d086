package com;

/**
 * Declares no members; PaddingRect extends it.
 */
public abstract class BaseBox {
}
