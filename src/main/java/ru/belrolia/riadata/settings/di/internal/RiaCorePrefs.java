/*
 * Declares access to app-wide settings: push and notification-permission flags, viewed-articles
 * mode, dark mode, font size and image loading, plus raw string get and set by any key. The font
 * scaling methods turn a default size into a scaled float and can apply it to a TextView.
 */
package ru.belrolia.riadata.settings.di.internal;

import android.widget.TextView;

import ru.belrolia.riadata.settings.consts.RiaFontSize;

public interface RiaCorePrefs {
    String getValueForSomeKey(String key);

    void setValueForSomeKey(String key, String value);

    boolean isPushNotificationsEnabled();

    void setPushNotificationsEnabled(boolean value);

    boolean getUsingViewedArticlesMode();

    void setUsingViewedArticlesMode(boolean value);

    boolean isDarkMode();

    void setDarkMode(boolean isDarkMode);

    RiaFontSize getRiaFontSize();

    float getRiaFont();

    float getScaledFontSize(int defaultSize);

    float getScaledFontSize(int defaultSize, float coeff);

    void setRiaFont(float font);

    void applyScaledFont(TextView view, int defaultSize);

    boolean isLoadingImage();

    void setLoadingImage(boolean isLoadingImage);

    void setLoadingImageDisabledDlgShownFlag();

    boolean getLoadingImageDisabledDlgShownFlag();

    boolean getNotificationPermissionRequestedFlag();

    void setNotificationPermissionRequestedFlag(boolean value);
}
