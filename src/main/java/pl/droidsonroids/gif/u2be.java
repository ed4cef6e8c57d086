/*
 * Draws one placeholder frame on a TextureView's surface as soon as that surface becomes
 * available. The drawing itself is delegated to the PlaceholderDrawListener given at construction,
 * and the remaining callbacks do nothing.
 */
package pl.droidsonroids.gif;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.TextureView;

/**
 * Listener for a texture view's surface; the owner passed in draws the placeholder on it.
 */
public class u2be implements TextureView.SurfaceTextureListener {

    private final GifTextureView.PlaceholderDrawListener surfaceOwner;

    public u2be(GifTextureView.PlaceholderDrawListener surfaceOwner) {
        this.surfaceOwner = surfaceOwner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
        // The Surface wraps the SurfaceTexture only for this one draw: the canvas is locked,
        // handed to the owner, posted, and then the wrapper is released.
        final Surface surface = new Surface(surfaceTexture);
        // A null dirty rectangle locks the whole surface, so the owner may paint every pixel.
        final Canvas canvas = surface.lockCanvas(null);
        surfaceOwner.onDrawPlaceholder(canvas);
        surface.unlockCanvasAndPost(canvas);
        surface.release();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning false tells the TextureView not to release the SurfaceTexture itself, which
        // leaves its release to other code.
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }
}
