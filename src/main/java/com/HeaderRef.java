package com;

/**
 * The section header a menu row sits under.
 */
public interface HeaderRef {
}
