/*
 * Declares alignment contracts for placing content of a given size within the available space, in
 * two-axis and one-axis forms. A companion holds ready-made Compose BiasAlignment presets. Each
 * preset is built from biases in -1..1, where -1 is the start or top edge, 0 is centred and 1 is
 * the end or bottom edge. Two-axis presets take the horizontal bias first and the vertical bias
 * second.
 */
package com;

import androidx.compose.ui.BiasAlignment;
import androidx.compose.ui.unit.LayoutDirection;

public interface Alignment {
    Companion COMPANION = Companion.INSTANCE;

    long align(long size, long space, LayoutDirection layoutDirection);

    /**
     * Only the horizontal form takes a layout direction, because start and end swap sides in
     * right-to-left layouts while top and bottom do not.
     */
    public interface Horizontal {
        int align(int size, int space, LayoutDirection layoutDirection);
    }

    public interface Vertical {
        int align(int size, int space);
    }

    public static final class Companion {
        /**
         * BiasAlignment offsets content by (space - size) / 2 × (1 + bias). For size 20 in space
         * 100, biases -1, 0 and 1 give offsets 0, 40 and 80.
         */
        public static final androidx.compose.ui.Alignment TopStart = new BiasAlignment(-1.0f, -1.0f);

        public static final androidx.compose.ui.Alignment TopCenter = new BiasAlignment(0.0f, -1.0f);

        public static final androidx.compose.ui.Alignment TopEnd = new BiasAlignment(1.0f, -1.0f);

        public static final androidx.compose.ui.Alignment CenterStart = new BiasAlignment(-1.0f, 0.0f);

        public static final androidx.compose.ui.Alignment Center = new BiasAlignment(0.0f, 0.0f);

        public static final androidx.compose.ui.Alignment CenterEnd = new BiasAlignment(1.0f, 0.0f);

        public static final androidx.compose.ui.Alignment BottomStart = new BiasAlignment(-1.0f, 1.0f);

        public static final androidx.compose.ui.Alignment BottomCenter = new BiasAlignment(0.0f, 1.0f);

        public static final androidx.compose.ui.Alignment BottomEnd = new BiasAlignment(1.0f, 1.0f);
        public static final androidx.compose.ui.Alignment.Vertical Top = new BiasAlignment.Vertical(-1.0f);
        public static final androidx.compose.ui.Alignment.Vertical CenterVertically = new BiasAlignment.Vertical(0.0f);
        public static final androidx.compose.ui.Alignment.Vertical Bottom = new BiasAlignment.Vertical(1.0f);
        public static final androidx.compose.ui.Alignment.Horizontal Start = new BiasAlignment.Horizontal(-1.0f);
        public static final androidx.compose.ui.Alignment.Horizontal CenterHorizontally = new BiasAlignment.Horizontal(0.0f);
        public static final androidx.compose.ui.Alignment.Horizontal End = new BiasAlignment.Horizontal(1.0f);


        /**
         * The single companion, also exposed through the interface's COMPANION field. Its getters
         * return the same shared preset objects on every call. Presets without a getter are
         * reached through their static fields.
         */
        public static final Companion INSTANCE = new Companion();

        public final androidx.compose.ui.Alignment getCenter() {
            return Center;
        }

        public final androidx.compose.ui.Alignment getCenterEnd() {
            return CenterEnd;
        }

        public final androidx.compose.ui.Alignment.Horizontal getCenterHorizontally() {
            return CenterHorizontally;
        }

        public final androidx.compose.ui.Alignment.Vertical getCenterVertically() {
            return CenterVertically;
        }

        public final androidx.compose.ui.Alignment getCenterStart() {
            return CenterStart;
        }

        public final androidx.compose.ui.Alignment.Horizontal getStart() {
            return Start;
        }

        public final androidx.compose.ui.Alignment.Vertical getTop() {
            return Top;
        }

        public final androidx.compose.ui.Alignment getTopStart() {
            return TopStart;
        }
    }
}
