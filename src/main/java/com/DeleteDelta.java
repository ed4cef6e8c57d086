/*
 * A deletion delta whose text form reports only the original chunk's position and lines and leaves
 * out the revised chunk.
 */
package com;

public class DeleteDelta extends difflib.DeleteDelta {
    public DeleteDelta(difflib.Chunk original, difflib.Chunk revised) {
        super(original, revised);
    }

    @Override
    public String toString() {
        return "[DeleteDelta, position: " + getOriginal().getPosition() + ", lines: " + getOriginal().getLines() + "]";
    }
}
