/*
 * Declares an empty abstract class that has no members and serves only as a base type.
 */
package com;

public abstract class AbstractUserModel {}
