package com;

/**
 * Spec a LayoutBuilder turns into a StaticLayout; callers use no members.
 */
public interface LayoutSpec {
}
