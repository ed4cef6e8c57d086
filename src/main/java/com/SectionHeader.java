/*
 * Immutable holder of three strings, filled only by its constructor; none of them is checked, so
 * any may be null.
 */
package com;

/**
 * A handshake section as the main menu shows it: its id, title and subtitle.
 */
public final class SectionHeader {
    public final String id;
    public final String title;
    public final String subTitle;

    public SectionHeader(String id, String title, String subTitle) {
        this.id = id;
        this.title = title;
        this.subTitle = subTitle;
    }
}
