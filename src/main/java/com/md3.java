/*
 * Holds one integer identifier, view_tree_lifecycle_owner, as a compile-time constant.
 */
package com;

public abstract class md3 {

    public static final int view_tree_lifecycle_owner = 2131363699;
}
