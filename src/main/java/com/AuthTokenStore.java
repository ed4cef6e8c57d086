/*
 * Keeps app settings and account values in key-value storage reached through the ApiEngineHelper
 * singleton, using the string constants below as keys. Each getter reads one key and falls back to
 * a fixed value (false, 0, 0L or an empty string) when nothing is stored. Each setter stores the
 * value with the put call for its type and then runs the commit call for that same type before
 * returning. String setters turn null or empty input into an empty string first, so null is never
 * passed to the store.
 */
package com;

import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;

/*
 * Хранилище для токенов и других параметров, которые нужно сохранить в приложении
 */
public abstract class AuthTokenStore {


    /**
     * Public, unlike the other keys, so code outside this class can refer to the same storage
     * names.
     */
    public static final String LOGIN_TOKEN = "LOGIN_TOKEN";
    public static final String LOGIN_EMAIL = "LOGIN_EMAIL";

    public static final String FEEDBACK_TEXT = "FEEDBACK_TEXT";
    public static final String FEEDBACK_EMAIL = "FEEDBACK_EMAIL";

    private static final String PROFILE_USER_ID = "PROFILE_USER_ID";
    private static final String PROFILE_DISPLAY_NAME = "PROFILE_DISPLAY_NAME";

    private static final String DONT_RATING = "dont_rating";

    private static final String LAST_RATING = "last_rating";
    private static final String TIMESTAMP_LAST_RATING = "timestamp_last_rating";

    private static final String LAST_APP_VERSION = "last_app_version";
    private static final String RATING_START_COUNT = "count_start_app_before_rating";

    private static final String IS_RATING_NEEDED = "is_need_rating";


    /**
     * A prefix rather than a full key: per-country versions are stored under this text with the
     * country string appended.
     */
    private static final String GDPR_VERSION = "gdpr_version";

    /**
     * False until setRatingNeeded(true) has been called.
     */
    public static boolean isRatingNeeded() {
        return ApiEngineHelper.getInstance().getBooleanValue(IS_RATING_NEEDED, false);
    }

    public static void setRatingNeeded(boolean isNeeded) {
        ApiEngineHelper.getInstance().putBooleanValue(IS_RATING_NEEDED, isNeeded);
        ApiEngineHelper.getInstance().commitBooleanDutyValues();
    }

    public static int getLastAppVersion() {
        return ApiEngineHelper.getInstance().getIntValue(LAST_APP_VERSION, 0);
    }

    public static void setLastAppVersion(int lastAppVersion) {
        ApiEngineHelper.getInstance().putIntValue(LAST_APP_VERSION, lastAppVersion);
        ApiEngineHelper.getInstance().commitIntDutyValues();
    }

    public static int getLastRating() {
        return ApiEngineHelper.getInstance().getIntValue(LAST_RATING, 0);
    }

    public static void setLastRating(int value) {
        ApiEngineHelper.getInstance().putIntValue(LAST_RATING, value);
        ApiEngineHelper.getInstance().commitIntDutyValues();
    }

    /**
     * Zero until a count has been stored. The setter replaces the value rather than adding to it,
     * so counting means a read, an increment and a write by the caller.
     */
    public static int getRatingStartCount() {
        return ApiEngineHelper.getInstance().getIntValue(RATING_START_COUNT, 0);
    }

    public static void setRatingStartCount(int value) {
        ApiEngineHelper.getInstance().putIntValue(RATING_START_COUNT, value);
        ApiEngineHelper.getInstance().commitIntDutyValues();
    }

    /**
     * Returns 0L when no time has been stored; the unit is whatever the caller passed to
     * setTimestampLastRating.
     */
    public static long getTimestampLastRating() {
        return ApiEngineHelper.getInstance().getLongValue(TIMESTAMP_LAST_RATING, 0L);
    }

    public static void setTimestampLastRating(long timestamp) {
        ApiEngineHelper.getInstance().putLongValue(TIMESTAMP_LAST_RATING, timestamp);
        ApiEngineHelper.getInstance().commitLongDutyValues();
    }

    public static boolean isRatingDisabled() {
        return ApiEngineHelper.getInstance().getBooleanValue(DONT_RATING, false);
    }

    /**
     * Only ever sets the flag to true, and nothing in this class clears it, so isRatingDisabled
     * keeps returning true once this has run.
     */
    public static void disableRating() {
        ApiEngineHelper.getInstance().putBooleanValue(DONT_RATING, true);
        ApiEngineHelper.getInstance().commitBooleanDutyValues();
    }

    public static String getFeedbackEmail() {
        return ApiEngineHelper.getInstance().getStringValue(FEEDBACK_EMAIL, "");
    }

    public static void setFeedbackEmail(String feedbackEmail) {
        // TextUtils.isEmpty treats null and a zero-length string alike, so both are stored as an
        // empty string.
        feedbackEmail = TextUtils.isEmpty(feedbackEmail) ? "" : feedbackEmail;

        ApiEngineHelper.getInstance().putStringValue(FEEDBACK_EMAIL, feedbackEmail);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    public static String getFeedbackText() {
        return ApiEngineHelper.getInstance().getStringValue(FEEDBACK_TEXT, "");
    }

    public static void setFeedbackText(String feedbackText) {
        feedbackText = TextUtils.isEmpty(feedbackText) ? "" : feedbackText;

        ApiEngineHelper.getInstance().putStringValue(FEEDBACK_TEXT, feedbackText);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }



    /**
     * Example: country "DE" reads the key gdpr_versionDE and returns an empty string when no
     * version is stored for it.
     */
    public static String getGdprVersion(String country) {
        return ApiEngineHelper.getInstance().getStringValue(GDPR_VERSION + country, "");
    }

    public static void setGdprVersion(String country, String version) {
        version = TextUtils.isEmpty(version) ? "" : version;

        ApiEngineHelper.getInstance().putStringValue(GDPR_VERSION + country, version);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    /**
     * Writes under the bare prefix with no country appended.
     */
    public static void setDefaultGdprVersion(String version) {
        version = TextUtils.isEmpty(version) ? "" : version;

        ApiEngineHelper.getInstance().putStringValue(GDPR_VERSION, version);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }




    public static String getLoginEmail() {
        return ApiEngineHelper.getInstance().getStringValue(LOGIN_EMAIL, "");
    }

    public static String getLoginToken() {
        return ApiEngineHelper.getInstance().getStringValue(LOGIN_TOKEN, "");
    }

    /**
     * Same value as getLoginToken; both read LOGIN_TOKEN.
     */
    public static String getToken() {
        return getLoginToken();
    }

    public static String getProfileDisplayName() {
        return ApiEngineHelper.getInstance().getStringValue(PROFILE_DISPLAY_NAME, "");
    }


    public static void setLoginEmail(String loginEmail) {
        loginEmail = TextUtils.isEmpty(loginEmail) ? "" : loginEmail;

        ApiEngineHelper.getInstance().putStringValue(LOGIN_EMAIL, loginEmail);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    /**
     * Passing null or an empty string stores an empty token, which is how a stored token is
     * overwritten with nothing.
     */
    public static void setLoginToken(String loginToken) {
        loginToken = TextUtils.isEmpty(loginToken) ? "" : loginToken;

        ApiEngineHelper.getInstance().putStringValue(LOGIN_TOKEN, loginToken);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    public static void setProfileDisplayName(String displayName) {
        displayName = TextUtils.isEmpty(displayName) ? "" : displayName;

        ApiEngineHelper.getInstance().putStringValue(PROFILE_DISPLAY_NAME, displayName);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }

    public static void setProfileUserId(String profileUserId) {
        profileUserId = TextUtils.isEmpty(profileUserId) ? "" : profileUserId;

        ApiEngineHelper.getInstance().putStringValue(PROFILE_USER_ID, profileUserId);
        ApiEngineHelper.getInstance().commitStringDutyValues();
    }
}
