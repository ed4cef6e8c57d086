/*
 * Resolves theme-dependent colors and tints for views. An integer theme chooses the color
 * resource: 0 picks the white-theme set and any other value picks the black-theme set. Resolved
 * colors are kept in a static cache keyed by resource id, so each resource is read once per
 * process. All color getters are synchronized on the class, and that lock guards the cache; the
 * back-arrow lookup bypasses the cache and is not synchronized.
 */
package ru.belrolia.reader5.util;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.SparseIntArray;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorInt;

public class ThemeHelper {

    private ThemeHelper() {
    }

    private final static int NOT_FOUND_COLOR = 0;

    /**
     * Filled only by getIntColorImpl and never evicted, so a color resolved under one
     * configuration is returned unchanged after a later configuration change.
     */
    private final static SparseIntArray mColorCache = new SparseIntArray();

    public synchronized static int getArticleLinkedTextColor(Context context, int aTheme) {
        // 0 is the white theme; every other value, negatives included, picks the black-theme
        // resource.
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.article_linked_text_w_theme) :
                getIntColorImpl(context, R.color.article_linked_text_b_theme);
    }

    public synchronized static int getArticleTextColor(Context context, int aTheme) {
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.article_text_w_theme) :
                getIntColorImpl(context, R.color.article_text_b_theme);
    }

    public synchronized static int getBarBgColor(Context context, int aTheme) {
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.bar_bg_w_theme) :
                getIntColorImpl(context, R.color.bar_bg_b_theme);
    }

    @SuppressWarnings("deprecation")
    public static Drawable getChangedDrawableBackArrowColor(final Context context, final int aColor) {
        Drawable arrow = null;
        // Resources are looked up by name at run time. If the name for this API level is absent,
        // the material name is tried, and null is returned when neither exists.
        String source = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                "abc_ic_ab_back_material" : "abc_ic_ab_back_mtrl_am_alpha";
        int drawable = context.getResources().getIdentifier(source,
                "drawable", context.getPackageName());
        if (drawable == 0)
            drawable = context.getResources().getIdentifier("abc_ic_ab_back_material",
                    "drawable", context.getPackageName());
        if (drawable != 0) {
            arrow = ContextCompat.getDrawable(context, drawable);
            if (arrow != null) {
                // SRC_ATOP paints aColor over the arrow's opaque pixels, which keeps the arrow's
                // shape.
                arrow.setColorFilter(aColor, PorterDuff.Mode.SRC_ATOP);
            }
        }
        return arrow;
    }

    private static int getIntColorImpl(Context context, int aRId) {
        // A negative indexOfKey means the id was never resolved. A resolved color of 0 is still
        // cached, because presence is tested by key and not by value.
        if (mColorCache.indexOfKey(aRId) < 0) {
            mColorCache.put(aRId, ContextCompat.getColor(context, aRId));
        }
        return mColorCache.get(aRId, 0);
    }

    public synchronized static int getMainBg(Context context, int aTheme) {
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.white) :
                getIntColorImpl(context, R.color.black);
    }

    public synchronized static int getNewsImagePlaceholderColor(Context context, int aTheme) {
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.image_placeholder_w_theme) :
                getIntColorImpl(context, R.color.image_placeholder_b_theme);
    }

    public synchronized static int getNewsItemBgColor(Context context, int aTheme) {
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.news_bg_w_theme) :
                getIntColorImpl(context, R.color.news_bg_b_theme);
    }

    public synchronized static int getSettingsItemTitleTextColor(Context context, int aTheme) {
        // The inverse of getMainBg: black text on the white theme and white text on the black
        // theme.
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.black) :
                getIntColorImpl(context, R.color.white);
    }

    public synchronized static int getSettingsItemValueTextColor(Context context, int aTheme) {
        return aTheme == 0 ?
                getIntColorImpl(context, R.color.value_text_settings_w_theme) :
                getIntColorImpl(context, R.color.value_text_settings_b_theme);
    }

    public static synchronized void setupColorOfSettingActivityStatusBar(Activity context, int aTheme) {
        if (context == null) {
            return;
        }

        final Window window = context.getWindow();
        if (window == null) {
            return;
        }

        // This already holds a resolved color, not a resource id.
        @ColorInt int colorResId = getIntColorImpl(context, R.color.bg_primary);

        // The status bar color takes effect only when the window draws system bar backgrounds and
        // the translucent status flag is off, so the flags are changed before setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(colorResId);
    }
}
