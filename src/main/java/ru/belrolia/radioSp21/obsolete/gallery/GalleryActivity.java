/*
 * Full-screen gallery screen with a black status bar that inflates the activity_gallery layout,
 * follows the device sensor for orientation and draws over a transparent window background.
 */
package ru.belrolia.radioSp21.obsolete.gallery;

import africa.sputniknews.R;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import ru.belrolia.radioSp21.views.AnimationOverriddenActivityBaseSp21;

public final class GalleryActivity extends AnimationOverriddenActivityBaseSp21 {
    public final int statusBarColorRes;

    public GalleryActivity() {
        // The status bar color resource is fixed at construction and returned by
        // getStatusBarColorId.
        statusBarColorRes = R.color.black;
    }

    @Override
    public int getStatusBarColorId() {
        return statusBarColorRes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SENSOR orientation lets the screen turn freely with the device instead of staying
        // locked.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        setContentView(R.layout.activity_gallery);
        // Set after setContentView, so the window itself paints nothing behind the layout.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Constant true, consistent with the sensor-driven orientation requested in onCreate.
     */
    @Override
    public boolean isRotated() {
        return true;
    }
}
