/*
 * Declares getter and setter pairs for rating dialog state: whether to show it, session count,
 * opt-out flag, last saved app version and second dialog shown flag.
 */
package ru.belrolia.riadata.settings.di.internal;

public interface RiaRatingPrefs {
    void setNeedToShowRating(boolean needToShow);

    boolean getNeedToShowRating();

    void setAppSessionCount(int appSessionCount);

    int getAppSessionCount();

    void setDontShowRating(boolean dontShow);

    boolean getDontShowRating();

    void setAppLastVersionSaved(int appLastVersion);

    int getAppLastVersionSaved();

    void setDlg2Shown(boolean shown);

    boolean getDlg2Shown();
}
