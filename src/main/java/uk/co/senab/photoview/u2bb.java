/*
 * Double-tap and single-tap handling bound to a u2bd held in a settable field; both tap handlers
 * return false when that field is null. A double tap picks one of three values from the u2bd and
 * passes it with the tap point to ﹶﹶ. A single tap reports the tap position relative to the RectF
 * from ٴ().
 */
package uk.co.senab.photoview;

import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

public class u2bb implements GestureDetector.OnDoubleTapListener {
    public u2bd י;

    public u2bb(u2bd attacher) {
        ʻ(attacher);
    }

    /**
     * Makes a three-way choice on the value from ᐧᐧ(): below ﹳ() it goes to ﹳ(), at or above ⁱ()
     * it goes to ﹶ(), and in between it goes to ⁱ(). With ﹳ() = 2 and ⁱ() = 3, a value of 1 gives
     * 2, 2.5 gives 3 and 3 gives ﹶ(). An ArrayIndexOutOfBoundsException is ignored, and the tap
     * still counts as handled.
     */
    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        u2bd attacher = this.י;
        if (attacher == null) {
            return false;
        }
        try {
            float scale = attacher.ᐧᐧ();
            float x = motionEvent.getX();
            float y = motionEvent.getY();
            if (scale < this.י.ﹳ()) {
                u2bd target = this.י;
                target.ﹶﹶ(target.ﹳ(), x, y, true);
            } else if (scale < this.י.ﹳ() || scale >= this.י.ⁱ()) {
                u2bd target = this.י;
                target.ﹶﹶ(target.ﹶ(), x, y, true);
            } else {
                u2bd target = this.י;
                target.ﹶﹶ(target.ⁱ(), x, y, true);
            }
        } catch (ArrayIndexOutOfBoundsException ignored) {
        }
        return true;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        u2bd attacher = this.י;
        if (attacher == null) {
            return false;
        }
        ImageView imageView = this.י.ᵎ();
        if (this.י.ﾞ() != null) {
            RectF displayRect = this.י.ٴ();
            if (displayRect != null) {
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Coordinates are scaled to fractions of the rectangle: left 100, width 200 and x
                // 150 give 0.25. A hit returns true and skips the ﾞﾞ() call below.
                if (displayRect.contains(x, y)) {
                    float width = displayRect.width();
                    float height = displayRect.height();
                    this.י.ﾞ().ʼ(imageView, (x - displayRect.left) / width, (y - displayRect.top) / height);
                    return true;
                }
                this.י.ﾞ().ʻ();
            }
        }
        this.י.ﾞﾞ();
        return false;
    }

    /**
     * Replaces the u2bd the handlers act on; null makes both tap handlers return false.
     */
    public void ʻ(u2bd attacher) {
        this.י = attacher;
    }
}
