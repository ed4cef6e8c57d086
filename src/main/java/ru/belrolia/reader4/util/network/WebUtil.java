/*
 * One stateless static check that makes any string fit for an HTTP header by filtering it one
 * character at a time; nothing is escaped or replaced, only dropped.
 */
package ru.belrolia.reader4.util.network;

/**
 * The engine builds the user agent from the app version, the Android release and the device model,
 * which may hold characters an HTTP header cannot carry.
 */
public final class WebUtil {

    /**
     * Keeps tab and printable ASCII and drops every other character, so OkHttp and
     * HttpURLConnection accept the value as a header. A null user agent stays null.
     */
    public static String getCheckedUserAgentValue(String userAgent) {
        if (userAgent == null) {
            return null;
        }
        // Sized to the input, since the result can only be as long or shorter.
        StringBuilder checked = new StringBuilder(userAgent.length());
        for (int i = 0; i < userAgent.length(); i++) {
            char c = userAgent.charAt(i);
            // Space (0x20) through '~' (0x7e) pass. DEL, control characters other than tab, and
            // every non-ASCII letter such as é are dropped, so an all-Cyrillic model name leaves
            // an empty string.
            if (c == '\t' || (c >= ' ' && c < 0x7f)) {
                checked.append(c);
            }
        }
        return checked.toString();
    }
}
