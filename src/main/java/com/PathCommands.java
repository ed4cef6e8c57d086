/*
 * Interface for building a drawable path. It offers absolute and relative move, line and cubic
 * segments, a quadratic segment, arcs and appending other paths, with or without an offset. It
 * also covers combining two paths by an int operation, closing, resetting, emptiness checks, fill
 * type, colour and a Rect transform. An empty companion singleton is exposed as COMPANION.
 */
package com;

public interface PathCommands {
    PathCommandsCompanion COMPANION = PathCommandsCompanion.instance;

    void addArc(float left, float top, float right, float bottom);

    void addPath(PathData pathData);

    void addPathWithOffset(PathCommands path, long offset);

    void close();

    boolean combinePaths(PathCommands first, PathCommands second, int operation);

    void cubicTo(float x1, float y1, float x2, float y2, float x3, float y3);

    boolean hasPendingPath();

    boolean isEmpty();

    void lineTo(float x, float y);

    void moveTo(float x, float y);

    void quadTo(float x1, float y1, float x2, float y2);

    void relativeCubicTo(float dx1, float dy1, float dx2, float dy2, float dx3, float dy3);

    void relativeLineTo(float dx, float dy);

    void relativeMoveTo(float dx, float dy);

    void reset();

    void setColor(long color);

    void setFillType(int fillType);

    void transform(androidx.compose.ui.geometry.Rect rectData);

    public final class PathCommandsCompanion {
        public static final PathCommandsCompanion instance = new PathCommandsCompanion();
    }
}
