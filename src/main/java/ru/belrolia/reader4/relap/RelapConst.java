/*
 * Header names that the Relap request interceptor sets, plus the prefix placed before the API key
 * in the Authorization header.
 */
package ru.belrolia.reader4.relap;

public class RelapConst {

    public static final String HEADER_USER_AGENT = "X-Relap-UserAgent";
    public static final String HEADER_IP = "X-Real-IP";
    public static final String HEADER_UNIQUE = "X-Relap-Unique";
    public static final String HEADER_AUTH = "Authorization";

    public static final String HEADER_AUTH_VALUE_FIRST_PART = "Bearer ";

}
