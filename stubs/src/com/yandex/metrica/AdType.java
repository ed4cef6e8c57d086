package com.yandex.metrica;

/**
 * Stand-in for AppMetrica 4's AdType (ad revenue reports), which the newest AppMetrica on Maven
 * Central (3.16.2, in the build) does not have.
 */
public enum AdType {
    /**
     * The real enum has more types.
     */
    NATIVE, BANNER
}
