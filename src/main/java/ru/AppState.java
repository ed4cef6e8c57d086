/*
 * Holds process-wide app settings as static fields. Fixed identifiers, a handshake endpoint and
 * placement ids are constants. Mutable values and status flags can be read and written by any code
 * without an instance.
 */
package ru;

public class AppState {
    public static final int APP_ID = 110;
    public static final String EDITION = "afr-en";
    public static final String PACKAGE_ID = "ru.belrolia.reader";
    public static final String PLATFORM_ANDROID = "android";
    public static final String FAMILY = "sputnik-africa";
    public static final String MODERATOR_EMAIL = "moderator@news.example";
    /**
     * Not final, so it can be reassigned at run time; it is null until something assigns it.
     */
    public static String VALVE;

    public static final String HS_URL_SOURCE = "https://mobileapi.news.example/handshake";

    //place ids
    public static final String PLACE_BODY = "";
    public static final String PLACE_CELL = "";
    public static final String PLACE_CARD = "";
    public static final String PLACE_BIG_CELL = "";
    public static final String PLACE_BODY_END_ARTICLE = "";
    public static final String PLACE_BETWEEN_ARTICLE = "";
    public static final String PLACE_COMMENTS = "";
    public static final String PLACE_BIG_CELL_SWIPE = "";


    public static final String PLACE_BODY_HTML="";


    private static final String BIG_AD_ID = "";
    private static final String NORMAL_AD_ID = "";

    /**
     * These flags start false and, being static, are shared by everything in the process.
     */
    public static boolean isReady;
    public static boolean inPrimaryLoadingProcess;
    public static boolean isExit;
}
