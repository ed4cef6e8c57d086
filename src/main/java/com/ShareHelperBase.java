package com;

/**
 * Empty abstract base for share helpers.
 */
public abstract class ShareHelperBase {
}
