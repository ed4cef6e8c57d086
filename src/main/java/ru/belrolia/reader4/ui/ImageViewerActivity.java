/*
 * Shows an image the user can drag with a finger. The farther its center moves from the screen
 * center, the more the background fades. Releasing it far enough away closes the screen with the
 * shared-element transition, and releasing it nearer animates it back. onCreate computes the
 * screen center and the largest possible distance once. The touch listener reuses those values
 * together with the drag offsets it stores on ACTION_DOWN.
 */
package ru.belrolia.reader4.ui;

import africa.sputniknews.R;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class ImageViewerActivity extends AppCompatActivity {
    public ArrayList dataList;
    public ImageView shadowView;
    public View backgroundView;
    public int alpha;
    public float dragOffsetX;
    public float dragOffsetY;
    public double centerY;
    public double centerX;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        shadowView = findViewById(R.id.imageViewShadow);
        backgroundView.getBackground().setAlpha(255);
        dataList = (ArrayList) getIntent().getSerializableExtra("mDatas");

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Integer division happens before widening, so a 1080 px width gives 540.0.
        centerX = metrics.widthPixels / 2;
        // Centers within the height below the status bar, e.g. (1920 - 63) / 2 = 928 after integer
        // division.
        centerY = (metrics.heightPixels - getStatusBarHeight()) / 2;
        // Distance from the center to a corner, which is the distance that maps to alpha 255.
        final double maxRadius = Math.hypot(centerX, centerY);

        shadowView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Measured from the view's position before this event is applied, so the fade lags
                // the drag by one event.
                double y = shadowView.getY() + (shadowView.getHeight() / 2);
                double x = shadowView.getX() + (shadowView.getWidth() / 2);

                double radius = Math.hypot(centerX - x, centerY - y);
                // Scales distance into 0..255 with integer division, e.g. radius 500 and maxRadius
                // 1000 give 127500 / 1000 = 127.
                alpha = (int) (radius * 255.0) / (int) maxRadius;
                // The background is only updated while alpha is below 255, so it is never set
                // fully transparent.
                if (alpha < 255) {
                    backgroundView.getBackground().setAlpha(255 - alpha);
                }

                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // Keeps the grabbed point under the finger by remembering the gap between
                        // the view origin and the raw touch.
                        dragOffsetX = shadowView.getX() - event.getRawX();
                        dragOffsetY = shadowView.getY() - event.getRawY();
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        // Zero duration makes the view follow the finger immediately.
                        shadowView.animate()
                                .x(event.getRawX() + dragOffsetX)
                                .y(event.getRawY() + dragOffsetY)
                                .setDuration(0)
                                .start();
                        return true;
                    case MotionEvent.ACTION_UP:
                        // With maxRadius 1000, alpha exceeds 70 once the radius reaches about 279
                        // px.
                        if (alpha > 70) {
                            supportFinishAfterTransition();
                        } else {
                            // Snaps back to the left edge and vertically centered over 100 ms,
                            // then restores a fully opaque background.
                            shadowView.animate()
                                    .x(0)
                                    .y((float) centerY - shadowView.getHeight() / 2)
                                    .setDuration(100)
                                    .start();
                            backgroundView.getBackground().setAlpha(255);

                        }
                        break;
                }
                // ACTION_UP and every unhandled action fall through to false.
                return false;
            }
        });
    }

    /**
     * Looks up the system status_bar_height dimension by name and returns 0 when the identifier is
     * not found.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
