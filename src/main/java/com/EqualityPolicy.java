/*
 * Declares a policy that tests two values for a match and merges three values.
 */
package com;

public interface EqualityPolicy {
    boolean matches(Object obj, Object obj2);

    Object merge(Object obj, Object obj2, Object obj3);
}
