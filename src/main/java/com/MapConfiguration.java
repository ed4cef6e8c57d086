/*
 * Accessor contract for cache, connection, timeout, retry, redirect, proxy, header and logging
 * settings. Only the cache and temp directories can be replaced through it, via its two setters;
 * every other value is exposed for reading only.
 */
package com;

import java.io.File;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.Map;

public interface MapConfiguration
{
    
    boolean isCacheEnabled();
    
    int getPoolSize();
    
    short getMaxRedirects();
    
    short getVersion();
    
    Map getHeaders();
    
    File getCacheDirectory();
    
    String getUserAgent();
    
    long getConnectTimeout();
    
    boolean isPersistent();
    
    int getPriority();
    
    String getProxyHost();
    
    int getThreadCount();
    
    void setCacheDirectory(final File p0);
    
    /**
     * Returns a boxed Long, unlike the other long-valued timeouts, so an implementation may return
     * null here.
     */
    Long getTimeoutMillis();
    
    long getIdleTimeout();
    
    File getTempDirectory();
    
    short getRetryDelay();
    
    short getRetryCount();
    
    long getMaxSize();
    
    short getBufferSize();
    
    boolean isRedirectAllowed();
    
    long getMaxAge();
    
    boolean isStrictMode();
    
    short getMaxConnections();
    
    boolean isSecure();
    
    Proxy getProxy();
    
    SimpleDateFormat getDateFormat();
    
    long getReadTimeout();
    
    void setTempDirectory(final File p0);
    
    boolean isLoggingEnabled();
    
    boolean isCompressed();
}
