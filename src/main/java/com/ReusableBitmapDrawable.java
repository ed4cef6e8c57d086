/*
 * Bitmap drawable with a synchronized user count: the bitmap can be taken out for reuse only while
 * no one is using it, and taking it marks the drawable unavailable.
 */
package com;

import android.graphics.Bitmap;

public class ReusableBitmapDrawable extends StatefulBitmapDrawable {
    public boolean taken;
    public int usageCount;

    public ReusableBitmapDrawable(Bitmap bitmap) {
        super(bitmap);
        this.taken = false;
        this.usageCount = 0;
    }

    public void beginUsing() {
        synchronized (this) {
            this.usageCount++;
        }
    }

    public void endUsing() {
        synchronized (this) {
            int i = this.usageCount;
            // Dropping below zero means more end calls than begin calls, which throws.
            this.usageCount = i - 1;
            if (this.usageCount < 0) {
                throw new IllegalStateException("Unbalanced endUsingDrawable() called.");
            }
        }
    }

    public boolean isAvailable() {
        boolean z;
        synchronized (this) {
            z = !this.taken;
        }
        return z;
    }

    public Bitmap takeBitmap() {
        synchronized (this) {
            // Returns null while any user holds it, leaving taken unchanged.
            if (this.usageCount == 0) {
                this.taken = true;
                return getBitmap();
            }
            return null;
        }
    }
}
