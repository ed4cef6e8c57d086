/*
 * Declares an empty abstract subtype of BaseStyle that adds no members.
 */
package com;

public abstract class BaseParagraphStyle extends BaseStyle {
}
