package com;

public class DeleteDelta extends Delta {
    public DeleteDelta(Chunk original, Chunk revised) {
        super(original, revised);
    }

    @Override
    public String toString() {
        // Prints only the source chunk. The revised chunk does not appear.
        return "[DeleteDelta, position: " + getSource().getPosition() + ", lines: " + getSource().getLines() + "]";
    }
}
