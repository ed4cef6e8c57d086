/*
 * A setter-only contract through which a parser hands over a poster's pointer type, url and size.
 */
package com;

/**
 * Receives the poster of an external item or a podcast episode, as read by JsonObjectFiller.
 */
public interface PosterTarget {
    void setPosterPointerType(int posterPointerType);

    void setPosterUrl(String posterUrl);

    void setPosterHeight(int posterHeight);

    void setPosterWidth(int posterWidth);
}
