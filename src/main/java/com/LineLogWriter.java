/*
 * Gathers written characters into a line buffer and ends the current line at each newline, and on
 * flush and close.
 */
package com;

import java.io.Writer;

public final class LineLogWriter extends Writer{

    /**
     * Holds the characters of the current, unfinished line; newlines are never stored in it.
     */
    public StringBuilder buffer = new StringBuilder(128);
    public final String tag;

    public LineLogWriter(String tag) {
        this.tag = tag;
    }

    @Override
    public void close(){
        flushLine();
    }

    @Override
    public void flush(){
        flushLine();
    }

    @Override
    public void write(char[] cbuf, int off, int len){
        // Each newline ends the line, so the text after it starts in an empty buffer.
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n')
                flushLine();
            else
                buffer.append(c);
        }
    }

    public final void flushLine() {
        int len = buffer.length();
        // An empty line, such as two newlines in a row, leaves the buffer untouched.
        if (len > 0){
            buffer.toString();

            buffer.delete(0, len);
        }
    }
}
