package com;

/**
 * Base style type that BaseParagraphStyle extends; declares no members.
 */
public abstract class BaseStyle {
}
