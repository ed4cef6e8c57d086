package com;

/**
 * Component base that ExtendedBaseComponent extends; declares no members.
 */
public abstract class BaseComponent {
}
