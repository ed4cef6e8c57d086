/*
 * Lets a row's header be read and replaced; the interface holds no state.
 */
package com;

/**
 * A menu row that may sit under a section header.
 */
public interface HeaderItem {
    HeaderRef getHeaderRef();

    void setHeaderRef(HeaderRef headerRef);
}
