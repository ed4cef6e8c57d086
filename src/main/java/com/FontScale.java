/*
 * Static helpers without state; all but formatText, getVersionName and hashOf get their Context
 * from ReaderApp.getInstance2() instead of a parameter.
 */
package com;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import androidx.core.text.HtmlCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import ru.belrolia.reader4.ReaderApp;

/**
 * Text helpers of the old screens: HTML text, text sizes scaled by the font-size setting, and the
 * app and device ids shown in About and sent with statistics.
 */
public abstract class FontScale {

    /**
     * HTML as styled text; links stay as URLSpans.
     */
    public static CharSequence formatText(String html) {
        // A null html gives empty text.
        return HtmlCompat.fromHtml(html == null ? "" : html, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * A text size for TextView.setTextSize (sp) from a dimension in pixels and the font-size setting
     * in percent: 100 keeps the dimension's size, 150 makes it half as large again.
     */
    public static float scaleSize(int percent, float sizePx) {
        // scaledDensity is pixels per sp, so the division turns pixels into sp: with 32 px,
        // scaledDensity 2 and percent 150, 32 / 2 = 16 sp, then 16 * 150 / 100 = 24 sp.
        float scaledDensity = ReaderApp.getInstance2().getResources().getDisplayMetrics().scaledDensity;
        return sizePx / scaledDensity * percent / 100f;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package the manager cannot find gives an empty version instead of an exception.
            return "";
        }
    }

    /**
     * The device's ANDROID_ID, which identifies the installation in About, crash reports and
     * statistics.
     */
    public static String getAndroidId() {
        return Settings.Secure.getString(ReaderApp.getInstance2().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * MD5 of the text as 32 lowercase hex digits; null gives "".
     */
    public static String hashOf(String text) {
        if (text == null) {
            return "";
        }
        try {
            // getBytes uses the platform default charset.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Formatter treats a negative byte as unsigned, so -1 becomes "ff" and 10 becomes
                // "0a": two digits for each of the 16 bytes.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Reached only if MD5 is unavailable; the caller then gets "" as for null.
            return "";
        }
    }

    public static void copyToClipboard(String label, String text) {
        ClipboardManager clipboard = (ClipboardManager) ReaderApp.getInstance2().getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever the primary clip held; label names the clip and text is
        // what gets pasted.
        clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
    }
}
