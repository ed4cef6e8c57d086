package org.conscrypt;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

import javax.net.ssl.SSLContext;

/**
 * Stand-in for Conscrypt (org.conscrypt:conscrypt-openjdk-uber), whose native library is served
 * for x86_64 Linux only. On other machines the build compiles this class instead: newProvider()
 * hands TLS on to the JDK's own provider, and isAvailable() tells OkHttp that Conscrypt is not
 * there.
 */
public final class Conscrypt {

    private Conscrypt() {
    }

    public static boolean isAvailable() {
        return false;
    }

    public static Provider newProvider() {
        try {
            return SSLContext.getDefault().getProvider();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
