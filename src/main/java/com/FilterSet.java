package com;

/**
 * Set of image filters; ImageFilter uses only its nested Filter type.
 */
public interface FilterSet {
    /**
     * One filter of the set, passed to ImageFilter.applyFilter; callers use no members.
     */
    interface Filter {
    }
}
