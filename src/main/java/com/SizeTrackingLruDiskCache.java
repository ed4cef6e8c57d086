/*
 * Universal Image Loader LRU disk cache that can also report its current size, computed on each
 * call by FileSizeFormatter.directorySize over the cache directory.
 */
package com;

import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;

public class SizeTrackingLruDiskCache extends LruDiskCache {

    public SizeTrackingLruDiskCache(File cacheFolder,
            File reserveCacheFolder, FileNameGenerator fileNameGenerator, long til, int n) throws IOException {
        super(cacheFolder, reserveCacheFolder, fileNameGenerator, til, n);
    }

    public long getCurrentSize() {
        return FileSizeFormatter.directorySize(this.getDirectory());
    }
}
