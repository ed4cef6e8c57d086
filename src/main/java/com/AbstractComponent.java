package com;

/**
 * Component base that ExtendedBase extends; declares no members.
 */
public abstract class AbstractComponent {
}
