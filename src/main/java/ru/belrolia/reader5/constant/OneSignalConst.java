/*
 * Exposes one shared instance behind a private constructor, and its getter returns the same fixed
 * key string on every call.
 */
package ru.belrolia.reader5.constant;

public final class OneSignalConst {
    public static final int $stable = 0;

    public static final OneSignalConst INSTANCE = new OneSignalConst();

    private OneSignalConst() {
    }

    public final String getApiKey() {
        return "YOUR_ONESIGNAL_APP_ID";
    }
}
