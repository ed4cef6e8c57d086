/*
 * Declares the menu mode int, a read-only main feed id and the feed sort tutorial string.
 */
package ru.belrolia.riadata.settings.di.internal;

public interface RiaFeedPrefs {
    int getMenuMode();

    void setMenuMode(int value);

    String getMainFeedId();

    String getShowFeedSortTutorial();

    void setShowFeedSortTutorial(String value);
}
