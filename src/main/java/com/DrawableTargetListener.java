/*
 * Declares callbacks for an image target's load steps: start with a placeholder, success, failure
 * with an error drawable, and clear.
 */
package com;

import android.graphics.drawable.Drawable;

public interface DrawableTargetListener {
    void onLoadCleared(ImageTarget target);

    void onLoadFailed(ImageTarget target, Drawable errorDrawable);

    void onLoadStarted(ImageTarget target, Drawable placeholderDrawable);

    void onLoadSucceeded(ImageTarget target);
}
