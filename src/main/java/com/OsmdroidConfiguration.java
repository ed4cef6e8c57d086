/*
 * Map configuration whose settings are public mutable fields with defaults, exposed through the
 * MapConfiguration getters. Getter names differ from the field names, and each getter returns only
 * the single field it reads, so changing a field affects only its paired getter. Two directories
 * are resolved lazily: getTempDirectory builds a base folder under the storage root, and
 * getCacheDirectory puts a "tiles" folder inside it unless one was set. Both create the folder on
 * every call and ignore any failure.
 */
package com;

import org.osmdroid.tileprovider.util.StorageUtils;
import java.io.File;
import java.net.Proxy;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class OsmdroidConfiguration implements MapConfiguration {
    /**
     * Using the US locale keeps English day and month names in HTTP dates whatever the device's
     * language.
     */
    public SimpleDateFormat httpDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
    public File osmdroidBasePath;
    public File tileCachePath;
    /**
     * Null means no timeout is set; getTimeoutMillis returns this boxed value unchanged.
     */
    public Long timeoutMillis = null;
    public final Map<String, String> headers = new HashMap<>();
    /**
     * 20 * 1000 gives 20,000 ms, or 20 seconds.
     */
    public long connectionTimeout = 20 * 1000L;
    public String userAgentHeader = "User-Agent";
    public boolean useDiskCache = true;
    public boolean debugMode = false;
    public boolean debugDownloads = false;
    public boolean debugMapView = false;
    public boolean debugTiles = false;
    public boolean useMemoryCache = true;
    public boolean useTileCache = true;
    public String osmdroidFolderName = "osmdroid";
    public short maxLoadingThreads = 8;
    public short tileDownloadThreads = 9;
    public short tileDownloadMaxRetries = 2;
    public short tileDownloadStrategy = 0;
    /**
     * 5 * 60 * 1000 gives 300,000 ms, or five minutes.
     */
    public long tileExpiryMs = 5 * 60 * 1000;
    public int maxConcurrentTiles = 20;
    public long tileUpdateInterval = 500L;
    /**
     * 500 * 1024 * 1024 gives 524,288,000 bytes; the final long factor makes the last multiply
     * long, and the int steps before it fit.
     */
    public long tileCacheTrimBytes = 500 * 1024 * 1024L;
    public Proxy proxy = null;
    public short tileDownloadQueue = 40;
    /**
     * 600 * 1024 * 1024 gives 629,145,600 bytes.
     */
    public long tileCacheMaxBytes = 600 * 1024 * 1024L;
    public long tileCacheUsedBytes = 0L;
    public short maxTilesInMemory = 40;

    @Override
    public boolean isCacheEnabled() {
        return useMemoryCache;
    }

    @Override
    public short getRetryCount() {
        return maxLoadingThreads;
    }

    @Override
    public short getMaxConnections() {
        return tileDownloadQueue;
    }

    @Override
    public boolean isRedirectAllowed() {
        return debugTiles;
    }

    @Override
    public short getBufferSize() {
        return maxTilesInMemory;
    }

    @Override
    public Long getTimeoutMillis() {
        return timeoutMillis;
    }

    @Override
    public File getCacheDirectory() {
        // It is derived from getTempDirectory, so a base path set through setCacheDirectory moves
        // the tiles folder only if this path has not been set yet.
        if (tileCachePath == null) {
            tileCachePath = new File(getTempDirectory(), "tiles");
        }

        // mkdirs' result and any exception are dropped, so the path is returned even if the folder
        // could not be made.
        try {
            tileCachePath.mkdirs();
        } catch (Exception e) {
        }

        return tileCachePath;
    }

    @Override
    public long getConnectTimeout() {
        return tileUpdateInterval;
    }

    @Override
    public long getReadTimeout() {
        return tileCacheMaxBytes;
    }

    @Override
    public int getPriority() {
        return maxConcurrentTiles;
    }

    @Override
    public boolean isLoggingEnabled() {
        return debugMapView;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /**
     * This sets the base folder returned by getTempDirectory, not tileCachePath.
     */
    @Override
    public void setCacheDirectory(File dir) {
        osmdroidBasePath = dir;
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return httpDateFormat;
    }

    @Override
    public String getUserAgent() {
        return userAgentHeader;
    }

    @Override
    public File getTempDirectory() {
        if (osmdroidBasePath == null) {
            // The folder name here is the literal "osmdroid", under the storage root that
            // osmdroid's StorageUtils reports.
            osmdroidBasePath = new File(StorageUtils.getStorage().getAbsolutePath(), "osmdroid");
        }

        try {
            osmdroidBasePath.mkdirs();
        } catch (Exception e) {
        }

        return osmdroidBasePath;
    }

    @Override
    public String getProxyHost() {
        return osmdroidFolderName;
    }

    @Override
    public boolean isSecure() {
        return useTileCache;
    }

    @Override
    public short getRetryDelay() {
        return tileDownloadThreads;
    }

    @Override
    public Proxy getProxy() {
        return proxy;
    }

    @Override
    public int getPoolSize() {
        return tileDownloadDelay;
    }

    @Override
    public long getMaxAge() {
        return tileCacheTrimBytes;
    }

    @Override
    public long getMaxSize() {
        return tileCacheUsedBytes;
    }

    @Override
    public short getMaxRedirects() {
        return tileDownloadMaxRetries;
    }

    @Override
    public boolean isStrictMode() {
        return debugMode;
    }

    @Override
    public int getThreadCount() {
        return tileDownloadTimeout;
    }
    /**
     * Field initializers run in declaration order before the constructor body, so these take
     * effect before any getter can be called.
     */
    public int tileDownloadTimeout = 1000;
    public int tileDownloadDelay = 500;

    @Override
    public boolean isPersistent() {
        return useDiskCache;
    }

    @Override
    public short getVersion() {
        return tileDownloadStrategy;
    }

    @Override
    public long getIdleTimeout() {
        return tileExpiryMs;
    }

    @Override
    public boolean isCompressed() {
        return debugDownloads;
    }

    /**
     * This sets the tiles folder returned by getCacheDirectory, not the base folder.
     */
    @Override
    public void setTempDirectory(File dir) {
        tileCachePath = dir;
    }
}
