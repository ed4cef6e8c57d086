/*
 * LRU disk cache that can also report how many bytes its directory occupies; both constructors
 * pass straight through to LruDiskCache.
 */
package ru.belrolia.reader5.util.imageloader;

import com.FileSizeFormatter;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

import java.io.File;
import java.io.IOException;

public class KnownSizeLruDiskCache extends LruDiskCache
{

    public KnownSizeLruDiskCache(File cacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize) throws IOException
    {
        super(cacheDir, fileNameGenerator, cacheMaxSize);
    }

    public KnownSizeLruDiskCache(File cacheDir, File reserveCacheDir, FileNameGenerator fileNameGenerator, long cacheMaxSize, int cacheMaxFileCount) throws IOException
    {
        super(cacheDir, reserveCacheDir, fileNameGenerator, cacheMaxSize, cacheMaxFileCount);
    }

    public long getCurrentSize()
    {
        // Recomputed on every call by FileSizeFormatter.directorySize over the directory
        // getDirectory returns; nothing is kept between calls.
        return FileSizeFormatter.directorySize(getDirectory());
    }
}
