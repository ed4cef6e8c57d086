/*
 * Writes a description into any Appendable, a new StringBuilder by default, and gives the text
 * back through toString. describeToString and describe use a fresh writer on each call.
 */
package com;

import java.io.IOException;

public class DescriptionWriter extends DescriptionBuilder {
    public final Appendable appendable;

    public DescriptionWriter() {
        this(new StringBuilder());
    }

    public static String describeToString(Describable describable) {
        return new DescriptionWriter().appendDescription(describable).toString();
    }

    public static String describe(Describable describable) {
        return describeToString(describable);
    }

    @Override
    public String toString() {
        // Yields the written text only when the Appendable's own toString returns its contents, as
        // a StringBuilder's does.
        return this.appendable.toString();
    }

    public DescriptionWriter(Appendable appendable) {
        this.appendable = appendable;
    }

    @Override
    public void writeChar(char c) {
        // Appendable.append may throw IOException. It is rethrown unchecked so that callers of the
        // description methods need no checked handling.
        try {
            this.appendable.append(c);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }

    @Override
    public void writeString(String str) {
        try {
            this.appendable.append(str);
        } catch (IOException e) {
            throw new RuntimeException("Could not write description", e);
        }
    }
}
