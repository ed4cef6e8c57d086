/*
 * Turns a stored location into a GifInfoHandle. Callers hold a u2bd and call ʻ(); each subclass
 * opens a file descriptor for its location and passes it straight to the GifInfoHandle
 * constructor. u2bd_2 reads a raw resource by id, and u2bc reads an asset by name.
 */
package pl.droidsonroids.gif;

import android.content.res.AssetManager;
import android.content.res.Resources;

import java.io.IOException;

/**
 * Source of GIF image, either resource or asset.
 */
public abstract class u2bd {

    public abstract GifInfoHandle ʻ() throws IOException;

    public static class u2bd_2 extends u2bd {
        public final Resources ʻ;
        public final int ʼ;

        public u2bd_2(Resources resources, int resId) {
            this.ʻ = resources;
            this.ʼ = resId;
        }

        @Override
        public GifInfoHandle ʻ() throws IOException {
            // Each call opens a new descriptor. Any IOException from opening it reaches the
            // caller.
            return new GifInfoHandle(ʻ.openRawResourceFd(ʼ));
        }
    }

    public static final class u2bc extends u2bd {
        public final AssetManager ʻ;
        public final String ʼ;

        public u2bc(AssetManager assetManager, String assetName) {
            this.ʻ = assetManager;
            this.ʼ = assetName;
        }

        @Override
        public GifInfoHandle ʻ() throws IOException {
            // AssetManager.openFd throws an IOException when the asset cannot be opened as a
            // descriptor, and it propagates unchanged.
            return new GifInfoHandle(ʻ.openFd(ʼ));
        }
    }
}
