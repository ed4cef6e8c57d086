/*
 * Interface for objects that report their annotations as a raw, untyped List.
 */
package com;

import java.util.List;

public interface Annotated {
    public List getAnnotations();
}
