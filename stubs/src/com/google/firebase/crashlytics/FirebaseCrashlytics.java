package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (crash reporting SDK served by Google's
 * repository, not Maven Central): there is no crash service here, so keys and the user id are
 * taken and dropped.
 */
public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * The real getInstance throws when no default FirebaseApp was initialized; this one never
     * does.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCustomKey(String key, String value) {
    }

    public void setUserId(String identifier) {
    }
}
