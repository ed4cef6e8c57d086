/*
 * Thin static helpers. getIp walks the device's network interfaces, and getUserAgent asks the
 * platform WebView settings for its default agent. getCheckedUserAgentValue forwards to the
 * network package's WebUtil, so a raw agent from getUserAgent can be stripped of characters a
 * header cannot hold.
 */
package ru.belrolia.reader4.relap.util;

import android.webkit.WebSettings;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

import ru.belrolia.reader4.ReaderApp;

/**
 * Header values of the recommendation requests: the device's address and the browser user agent.
 */
public class WebUtil {

    /**
     * The first IPv4 address of the device that is not a loopback one, or "" without any.
     */
    public static String getIp() {
        // Any failure while listing interfaces or addresses, such as a SocketException, is
        // swallowed and ends in the empty string.
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Interfaces and addresses are tried in enumeration order and the first match
                    // wins. IPv6 addresses are skipped even when they are the only ones, which
                    // also gives the empty string.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * The system WebView's user agent; throws where there is no WebView.
     */
    public static String getUserAgent() {
        return WebSettings.getDefaultUserAgent(ReaderApp.getInstance());
    }

    /**
     * Pure delegation; the full class name is needed because this class has the same simple name.
     */
    public static String getCheckedUserAgentValue(String userAgent) {
        return ru.belrolia.reader4.util.network.WebUtil.getCheckedUserAgentValue(userAgent);
    }
}
