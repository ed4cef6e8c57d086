/*
 * Bitmap memory cache limited by use frequency. Its get, put and remove first reduce the key to
 * its pure hash, so URIs differing only in '_'-prefixed parameters hit one entry, and the other
 * overrides only delegate.
 */
package ru.belrolia.reader5.util.imageloader;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;

import java.lang.ref.Reference;

public class PureKeyUsingFreqLimitedMemoryCache extends UsingFreqLimitedMemoryCache
{
    public PureKeyUsingFreqLimitedMemoryCache(int sizeLimit)
    {
        super(sizeLimit);
    }

    @Override
    public Bitmap get(String key)
    {
        final String pureKey = ImageKeyHelper.extractPureImageKey(key);
        // extractPureImageKey returns an empty string only for a null key, so this branch means a
        // null lookup.
        if (TextUtils.isEmpty(pureKey))
            return null;
        return super.get(pureKey);
    }

    @Override
    public boolean put(String key, Bitmap value)
    {
        final String pureKey = ImageKeyHelper.extractPureImageKey(key);
        if (TextUtils.isEmpty(pureKey))
            return false;
        // Entries are stored under the hash, so anything listing the parent's keys sees hashes,
        // not URIs.
        return super.put(pureKey, value);
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value)
    {
        return super.createReference(value);
    }

    @Override
    public Bitmap remove(String key)
    {
        final String pureKey = ImageKeyHelper.extractPureImageKey(key);
        if (TextUtils.isEmpty(pureKey))
            return null;
        return super.remove(pureKey);
    }

    @Override
    public Bitmap removeNext()
    {
        return super.removeNext();
    }

    @Override
    public int getSize(Bitmap value)
    {
        return super.getSize(value);
    }

    @Override
    public void clear()
    {
        super.clear();
    }
}
