/*
 * Walks every map tile covering a Mercator rectangle at a view zoom and passes each to subclass
 * callbacks. iterateTiles fills bounds and zoom, then calls onPrepare, onTile once per tile, and
 * onFinish in that order.
 */
package com;

import android.graphics.Rect;

public abstract class TileGrid {
    public final Rect bounds = new Rect();
    public int zoom;
    public boolean wrapX, wrapY;

    public TileGrid() {
        this(false, false);
    }

    public TileGrid(boolean wrapX, boolean wrapY) {
        this.wrapX = wrapX;
        this.wrapY = wrapY;
    }

    public void onPrepare() {

    }

    public abstract void onTile(long key, int x, int y);

    public abstract void onFinish();

    public void iterateTiles(double viewZoom, org.osmdroid.util.RectL tileSource) {
        org.osmdroid.util.TileSystem.getTileFromMercator(tileSource, org.osmdroid.util.TileSystem.getTileSize(viewZoom), bounds);
        zoom = org.osmdroid.util.TileSystem.getInputTileZoomLevel(viewZoom);

        onPrepare();

        // Tiles per axis at this zoom; at zoom 3 max is 8, so indexes 0 to 7 are valid.
        final int max = 1 << zoom;
        for (int tx = bounds.left; tx <= bounds.right; tx++) {
            for (int ty = bounds.top; ty <= bounds.bottom; ty++) {
                // Without wrap an out-of-range index is skipped; with wrap it is reduced by mod,
                // so x of -1 at zoom 3 becomes tile 7 while onTile still gets the raw -1.
                if ((wrapX || (tx >= 0 && tx < max)) && (wrapY || (ty >= 0 && ty < max))) {
                    int tilex = org.osmdroid.util.MyMath.mod(tx, max);
                    int tiley = org.osmdroid.util.MyMath.mod(ty, max);
                    onTile(org.osmdroid.util.MapTileIndex.getTileIndex(zoom, tilex, tiley), tx, ty);
                }
            }
        }
        onFinish();
    }

    public void setWrapX(boolean wrapX) {
        this.wrapX = wrapX;
    }

    public void setWrapY(boolean wrapY) {
        this.wrapY = wrapY;
    }
}
