/*
 * Every call reads metrics or configuration afresh from the application instance's resources, so
 * nothing is cached and answers follow the current configuration. Pixel conversions scale by the
 * metrics' density. Device classes compare smallestScreenWidthDp against 360, 600 and 720.
 * getScaledDimension is plain arithmetic and reads no resources.
 */
package com;

import android.app.Activity;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import ru.belrolia.reader4.ReaderApp;

/**
 * Screen metrics and device class of the application's display, so they work without a caller
 * Context.
 */
public abstract class DeviceUtils {

    private static DisplayMetrics getMetrics() {
        return ReaderApp.getInstance2().getResources().getDisplayMetrics();
    }

    private static Configuration getConfiguration() {
        return ReaderApp.getInstance2().getResources().getConfiguration();
    }

    public static float getDensity() {
        return getMetrics().density;
    }

    /**
     * Rounded to the nearest pixel; e.g. 18 dp at density 2.625 gives 47.
     */
    public static int dpToPx(int dp) {
        return dpToPx((float) dp);
    }

    public static int dpToPx(float dp) {
        // Math.round rounds halves up, so 0.5 dp at density 3 gives 1.5, which becomes 2.
        return Math.round(dp * getDensity());
    }

    public static int pxToDp(int px) {
        // This is the inverse of dpToPx up to rounding: 47 px at density 2.625 gives 17.9, which
        // rounds to 18.
        return Math.round(px / getDensity());
    }

    public static int getScreenWidth() {
        return getMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return getMetrics().heightPixels;
    }

    public static int getScreenMaxDimension() {
        return Math.max(getScreenWidth(), getScreenHeight());
    }

    /**
     * Under this name the callers ask for the phone layout: a layout without its _tablet
     * variant, the full-width list rows, the phone's image sizes (the tablet list's side margins
     * where it is false). So it is true below a smallest width of 600 dp, as isPhone.
     */
    public static boolean isTablet() {
        return isPhone();
    }

    public static boolean isBigTablet() {
        // Every big tablet also has isPhone false, since 720 dp is past the 600 dp limit.
        return getConfiguration().smallestScreenWidthDp >= 720;
    }

    /**
     * A tablet has a smallest width of 600 dp or more, whatever the orientation.
     */
    public static boolean isPhone() {
        return getConfiguration().smallestScreenWidthDp < 600;
    }

    public static boolean isSmallScreen() {
        // Every small screen also counts as a phone, since 360 is below 600.
        return getConfiguration().smallestScreenWidthDp < 360;
    }

    public static boolean isPortrait() {
        return getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscape() {
        return getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT (1) or ORIENTATION_LANDSCAPE (2) of the activity.
     */
    public static int getOrientation(Activity activity) {
        return activity.getResources().getConfiguration().orientation;
    }

    /**
     * Scales width by height to fit a bound x bound box, keeping the ratio: the longer side becomes
     * bound. E.g. 480 x 320 with bound 320 gives 320 x 213. Returns {width, height}.
     */
    public static int[] getScaledDimension(int width, int height, int bound) {
        // A square takes this branch, so 500 x 500 with bound 200 gives 200 x 200. The long cast
        // keeps the product from overflowing int, and the division truncates, so 213.33 becomes
        // 213. A 0 x 0 input throws ArithmeticException.
        if (width >= height) {
            return new int[]{bound, (int) ((long) height * bound / width)};
        }
        // When the height is larger, 320 x 480 with bound 320 gives 213 x 320.
        return new int[]{(int) ((long) width * bound / height), bound};
    }
}
