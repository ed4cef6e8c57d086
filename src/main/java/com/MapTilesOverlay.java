/*
 * Draws a map's tiles onto a canvas and asks the tile provider's cache for the tiles in view. Two
 * inner TileGrid subclasses share the overlay's provider: TileDrawer draws each tile during
 * drawTilesAt, falling back to a loading tile when one is missing or unavailable, and
 * TileStateListener sends each tile key to the cache updater during drawProjected. The projection
 * must be refreshed from the map view before either runs, since the zoom and tempPoint handed to
 * each grid come from it. The loading tile is built lazily from loadingColor and gridColor and
 * goes to the recycler when the color changes or the overlay is detached.
 */
package com;

import org.osmdroid.views.Projection;
import org.osmdroid.config.Configuration;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.osmdroid.views.MapView;

public class MapTilesOverlay extends TileOverlayBase {
    public static final int MAX_ZOOM_LEVEL;
    public static final int OVERLAY_ID;
    public static final int TILE_SOURCE_COUNT;
    // Color matrix that inverts the RGB channels and keeps alpha
    public static final float[] INVERT_MATRIX;
    public static final ColorFilter INVERT_COLOR_FILTER;
    /**
     * Source of tiles, zoom limits and the tile cache; the constructor rejects null, so later uses
     * dereference it directly.
     */
    public final TileProvider tileProvider;
    public Projection projection;
    public Drawable loadingDrawable;
    /**
     * Optional drawing limit; when null, drawTile draws the whole tile without saving the canvas.
     */
    public Rect clipRect;
    public final Paint paint;
    public final Rect tileRect;
    /**
     * Reused TileSource that updateProjection projects and that both grids receive when iterating.
     */
    public final TileSource tempPoint;
    public boolean isLoadingEnabled;
    public BitmapDrawable loadingTile;
    public int loadingColor;
    public int gridColor;
    public boolean useCache;
    public boolean useScaling;
    /**
     * Applied to every tile in drawTile; null leaves tiles unfiltered.
     */
    public ColorFilter colorFilter;
    public final TileStateListener tileStateListener;
    public final MapTilesOverlay.TileDrawer tileDrawer;
    /**
     * Scratch rectangle that drawTile reuses for the overlap of the canvas clip and clipRect.
     */
    public final Rect intersectRect;
    public Context context;

    /**
     * The inner grids are created before setUseCache and setUseScaling run, because both setters
     * forward to them; the true defaults are then overwritten by the arguments. A null provider
     * throws only after the other fields are set.
     */
    public MapTilesOverlay(TileProvider tileProvider, Context context, boolean useCache, boolean useScaling) {
        this.tileStateListener = new TileStateListener();
        this.tileDrawer = new TileDrawer();
        this.loadingDrawable = null;
        this.paint = new Paint();
        this.tileRect = new Rect();
        this.tempPoint = new TileSource();
        this.isLoadingEnabled = true;
        this.loadingTile = null;
        this.loadingColor = Color.rgb(216, 208, 208);
        this.gridColor = Color.rgb(200, 192, 192);
        this.useCache = true;
        this.useScaling = true;
        this.colorFilter = null;
        this.intersectRect = new Rect();
        this.context = context;
        if(tileProvider == null) {
            throw new IllegalArgumentException("You must pass a valid tile provider to the tiles overlay.");
        } else {
            this.tileProvider = tileProvider;
            this.setUseCache(useCache);
            this.setUseScaling(useScaling);
        }
    }

    /**
     * Goes through getLoadingTile rather than a field, so the drawer gets loadingDrawable when set
     * and otherwise the lazily built tile.
     */
    public static Drawable getLoadingDrawable(MapTilesOverlay overlay) {
        return overlay.getLoadingTile();
    }

    public static Rect getTileRect(MapTilesOverlay overlay) {
        return overlay.tileRect;
    }

    /**
     * Only the non-shadow pass draws; it refreshes the projection from the map view first so the
     * zoom and tempPoint given to the drawer match the current view.
     */
    @Override
    public void draw(Canvas c, MapView osmv, boolean shadow) {
        if(Configuration.getInstance().isDebugMode()) {
            new StringBuilder().append("onDraw(").append(shadow).append(')');
        }

        if(!shadow) {
            if(!this.updateProjection(c, osmv)) {
                return;
            }

            this.drawTilesAt(c, this.getProjection(), this.getProjection().getZoom(), this.tempPoint);
        }

    }

    /**
     * Filter and bounds are set on the Drawable at each call, since one loading tile is drawn at
     * many positions. With a clip rectangle, drawing is limited to its overlap with the canvas
     * clip: clip bounds 0,0,100,100 and clipRect 50,50,200,200 give 50,50,100,100; no overlap
     * skips the tile, and restore balances the save either way.
     */
    public void drawTile(Canvas canvas, Drawable tile, Rect tilebox) {
        tile.setColorFilter(this.colorFilter);
        tile.setBounds(tilebox.left, tilebox.top, tilebox.right, tilebox.bottom);
        Rect clipRect = this.getClipRect();
        if(clipRect == null) {
            tile.draw(canvas);
        } else {
            canvas.save();
            if(this.intersectRect.setIntersect(canvas.getClipBounds(), clipRect)) {
                canvas.clipRect(this.intersectRect);
                tile.draw(canvas);
            }

            canvas.restore();
        }

    }

    /**
     * One flag drives setWrapX on both grids, keeping drawing and cache requests configured alike.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
        this.tileDrawer.setWrapX(useCache);
        this.tileStateListener.setWrapX(useCache);
    }

    /**
     * Requests the tiles in view through TileStateListener without drawing anything.
     */
    public void drawProjected(Canvas canvas, MapView osmv) {
        if(this.updateProjection(canvas, osmv)) {
            this.projection = this.getProjection();
            this.tileStateListener.iterateTiles(this.projection.getZoom(), this.tempPoint);
        }
    }

    public void setProjection(Projection projection) {
        this.projection = projection;
    }

    /**
     * Recycles the cached loading tile only on a real change, so getLoadingTile rebuilds it in the
     * new color on next use.
     */
    public void setLoadingColor(int color) {
        if(this.loadingColor != color) {
            this.loadingColor = color;
            this.recycleLoadingTile();
        }

    }

    /**
     * Detaches the provider and sends both loading drawables to the recycler, clearing the fields
     * so later reads never return them.
     */
    @Override
    public void onDetach(MapView mapView) {
        this.tileProvider.detach();
        this.context = null;
        BitmapRecycler.getInstance().recycle(this.loadingTile);
        this.loadingTile = null;
        BitmapRecycler.getInstance().recycle(this.loadingDrawable);
        this.loadingDrawable = null;
    }

    public void setUseScaling(boolean useScaling) {
        this.useScaling = useScaling;
        this.tileDrawer.setWrapY(useScaling);
        this.tileStateListener.setWrapY(useScaling);
    }

    /**
     * Takes the map view's current projection and projects tempPoint through it; the canvas is not
     * read and the result is always true.
     */
    public boolean updateProjection(Canvas canvas, MapView osmv) {
        this.setProjection(osmv.getProjection_2());
        this.getProjection().project(this.tempPoint);
        return true;
    }

    public void setAutoRefresh(boolean aAutoRefresh) {
        this.tileProvider.setAutoRefresh(aAutoRefresh);
    }

    public int getMinimumZoomLevel() {
        return this.tileProvider.getMinimumZoomLevel();
    }

    public Projection getProjection() {
        return this.projection;
    }

    /**
     * Clears the field before recycling, so no caller can obtain the drawable after it has gone to
     * the recycler.
     */
    public final void recycleLoadingTile() {
        BitmapDrawable temp = this.loadingTile;
        this.loadingTile = null;
        BitmapRecycler.getInstance().recycle(temp);
    }

    /**
     * Stores the projection first because TileDrawer.onTile reads it to compute each tile's
     * rectangle.
     */
    public void drawTilesAt(Canvas canvas, Projection projection, double pZoomLevel, TileSource tempPoint) {
        this.projection = projection;
        this.tileDrawer.drawAt(pZoomLevel, tempPoint, canvas);
    }

    public Rect getClipRect() {
        return this.clipRect;
    }

    /**
     * An explicit loadingDrawable wins; otherwise a tile is built once and cached. It is a square
     * the size of the source's tiles, or 256 pixels without a source, filled with loadingColor and
     * crossed by gridColor lines every size / 16 pixels: 256 gives lines at 0, 16 through 240 each
     * way. A loadingColor of 0 yields null, and an allocation failure or null pointer leaves the
     * cache empty so the next call tries again.
     */
    public final Drawable getLoadingTile() {
        if(this.loadingDrawable != null) {
            return this.loadingDrawable;
        } else {
            if(this.loadingTile == null && this.loadingColor != 0) {
                try {
                    int size = this.tileProvider.getTileSource() != null?this.tileProvider.getTileSource().getTileSizePixels():256;
                    Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    canvas.drawColor(this.loadingColor);
                    paint.setColor(this.gridColor);
                    paint.setStrokeWidth(0.0F);
                    int gridSize = size / 16;

                    for(int offset = 0; offset < size; offset += gridSize) {
                        canvas.drawLine(0.0F, (float)offset, (float)size, (float)offset, paint);
                        canvas.drawLine((float)offset, 0.0F, (float)offset, (float)size, paint);
                    }

                    this.loadingTile = new BitmapDrawable(bitmap);
                } catch (OutOfMemoryError | NullPointerException e) {
                    System.gc();
                }
            }

            return this.loadingTile;
        }
    }

    public int getMaximumZoomLevel() {
        return this.tileProvider.getMaximumZoomLevel();
    }

    static {
        OVERLAY_ID = nextId();
        TILE_SOURCE_COUNT = nextIdFor(TileSourceRegistry.getSources().size());
        MAX_ZOOM_LEVEL = nextId();
        INVERT_MATRIX = new float[]{-1.0F, 0.0F, 0.0F, 0.0F, 255.0F, 0.0F, -1.0F, 0.0F, 0.0F, 255.0F, 0.0F, 0.0F, -1.0F, 0.0F, 255.0F, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
        INVERT_COLOR_FILTER = new ColorMatrixColorFilter(INVERT_MATRIX);
    }

    /**
     * Maps the grid hooks onto the provider's tile cache: onPrepare prepares the updater, onTile
     * requests each key and onFinish finishes the cache, with the cache fetched from the provider
     * at each call.
     */
    public class TileStateListener extends TileGrid {
        @Override
        public void onTile(long mTileKey, int mTileLeft, int mTileTop) {
            this.getTileCache().getUpdater().request(mTileKey);
        }

        @Override
        public void onFinish() {
            this.getTileCache().finish();
        }

        @Override
        public void onPrepare() {
            this.getTileCache().getUpdater().prepare();
        }

        @Override
        public void iterateTiles(double pZoomLevel, TileSource tempPoint) {
            super.iterateTiles(pZoomLevel, tempPoint);
        }

        public final TileCache getTileCache() {
            return MapTilesOverlay.this.tileProvider.getTileCache();
        }
    }

    /**
     * Draws each visited tile onto the canvas that drawAt stores.
     */
    public class TileDrawer extends TileGrid {
        public Canvas canvas;

        /**
         * A tile absent from the provider falls back to the loading tile, and if both are null
         * nothing is drawn. A ReusableBitmapDrawable is marked with beginUsing before its
         * availability is checked, and if it is no longer available the loading tile is drawn in
         * its place.
         */
        @Override
        public void onTile(long tileKey, int tileLeft, int tileTop) {
            Drawable t = MapTilesOverlay.this.tileProvider.getMapTile(tileKey);
            boolean alive = t instanceof ReusableBitmapDrawable;
            ReusableBitmapDrawable hardReference;
            if(alive) {
                hardReference = (ReusableBitmapDrawable)t;
            } else {
                hardReference = null;
            }

            if(t == null) {
                t = MapTilesOverlay.getLoadingDrawable(MapTilesOverlay.this);
            }

            if(t != null) {
                MapTilesOverlay.this.projection.computeTileRect(tileLeft, tileTop, MapTilesOverlay.getTileRect(MapTilesOverlay.this));
                if(alive) {
                    hardReference.beginUsing();
                }

                try {
                    if(alive && !hardReference.isAvailable()) {
                        t = MapTilesOverlay.getLoadingDrawable(MapTilesOverlay.this);
                        alive = false;
                    }

                    MapTilesOverlay.this.drawTile(this.canvas, t, MapTilesOverlay.getTileRect(MapTilesOverlay.this));
                } finally {
                    if(alive) {
                        hardReference.endUsing();
                    }

                }
            }

            // In debug mode the tile key and the tile's top and left edges are drawn over it; the
            // rectangle is recomputed because no tile may have been drawn above.
            if(Configuration.getInstance().isDebugMode()) {
                MapTilesOverlay.this.projection.computeTileRect(tileLeft, tileTop, MapTilesOverlay.getTileRect(MapTilesOverlay.this));
                this.canvas.drawText(TileKeys.tileKeyToString(tileKey), (float)(MapTilesOverlay.getTileRect(MapTilesOverlay.this).left + 1), (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).top + MapTilesOverlay.this.paint.getTextSize(), MapTilesOverlay.this.paint);
                this.canvas.drawLine((float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).left, (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).top, (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).right, (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).top, MapTilesOverlay.this.paint);
                this.canvas.drawLine((float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).left, (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).top, (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).left, (float)MapTilesOverlay.getTileRect(MapTilesOverlay.this).bottom, MapTilesOverlay.this.paint);
            }

        }

        @Override
        public void onFinish() {
        }

        /**
         * Grows the cache to hold every tile in the inclusive bounds plus the configured overshoot
         * before the base preparation: left 3 to right 6 and top 10 to bottom 12 give 4 * 3 = 12
         * tiles.
         */
        @Override
        public void onPrepare() {
            int tileCount = (this.bounds.right - this.bounds.left + 1) * (this.bounds.bottom - this.bounds.top + 1);
            MapTilesOverlay.this.tileProvider.ensureCacheCapacity(tileCount + Configuration.getInstance().getCacheMapTileOvershoot());
            super.onPrepare();
        }

        /**
         * The canvas must be stored before iterating, since onTile draws to this field.
         */
        public void drawAt(double pZoomLevel, TileSource tempPoint, Canvas pCanvas) {
            this.canvas = pCanvas;
            this.iterateTiles(pZoomLevel, tempPoint);
        }
    }
}
