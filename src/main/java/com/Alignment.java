package com;

import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.unit.LayoutDirection;

/**
 * Positions a box inside a space by bias. On each axis, -1 is start or top, 0 is centre, and 1 is
 * end or bottom.
 */
public interface Alignment {
    Companion COMPANION = Companion.INSTANCE;

    /**
     * Size, space and the resulting offset are each packed into a single long.
     */
    long align(long size, long space, LayoutDirection layoutDirection);

    /**
     * Takes the layout direction so that start and end can swap in right-to-left layouts.
     */
    public interface Horizontal {
        int align(int size, int space, LayoutDirection layoutDirection);
    }

    /**
     * Needs no layout direction, because top and bottom never mirror.
     */
    public interface Vertical {
        int align(int size, int space);
    }

    public static final class Companion {
        /**
         * The first bias is horizontal and the second vertical. For example, TopEnd is (1, -1) and
         * BottomStart is (-1, 1).
         */
        public static final Alignment TopStart = new BiasAlignment(-1.0f, -1.0f);

        public static final Alignment TopCenter = new BiasAlignment(0.0f, -1.0f);

        public static final Alignment TopEnd = new BiasAlignment(1.0f, -1.0f);

        public static final Alignment CenterStart = new BiasAlignment(-1.0f, 0.0f);

        public static final Alignment Center = new BiasAlignment(0.0f, 0.0f);

        public static final Alignment CenterEnd = new BiasAlignment(1.0f, 0.0f);

        public static final Alignment BottomStart = new BiasAlignment(-1.0f, 1.0f);

        public static final Alignment BottomCenter = new BiasAlignment(0.0f, 1.0f);

        public static final Alignment BottomEnd = new BiasAlignment(1.0f, 1.0f);
        public static final Vertical Top = new BiasAlignment.Vertical(-1.0f);
        public static final Vertical CenterVertically = new BiasAlignment.Vertical(0.0f);
        public static final Vertical Bottom = new BiasAlignment.Vertical(1.0f);
        public static final Horizontal Start = new BiasAlignment.Horizontal(-1.0f);
        public static final Horizontal CenterHorizontally = new BiasAlignment.Horizontal(0.0f);
        public static final Horizontal End = new BiasAlignment.Horizontal(1.0f);


        /**
         * The getters below return these same shared instances.
         */
        public static final Companion INSTANCE = new Companion();

        public final Alignment getCenter() {
            return Center;
        }

        public final Alignment getCenterEnd() {
            return CenterEnd;
        }

        public final Horizontal getCenterHorizontally() {
            return CenterHorizontally;
        }

        public final Vertical getCenterVertically() {
            return CenterVertically;
        }

        public final Alignment getCenterStart() {
            return CenterStart;
        }

        public final Horizontal getStart() {
            return Start;
        }

        public final Vertical getTop() {
            return Top;
        }

        public final Alignment getTopStart() {
            return TopStart;
        }
    }
}
