/*
 * Declares forward and backward int mapping plus offset, length and source queries.
 */
package com;

public interface IndexMapper {
    int getLength(int i);

    int getOffset(int i);

    Object getSource();

    int mapBackward(int i);

    int mapForward(int i);
}
