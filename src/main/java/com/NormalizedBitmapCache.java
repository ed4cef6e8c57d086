/*
 * An in-memory bitmap cache built on Universal Image Loader's usage-frequency limited cache. It
 * reduces each key to the form ImageKeyHelper.extractPureImageKey returns before using it. Keys
 * that reduce to empty are never stored: put returns false, and get and remove return null without
 * consulting the cache. The remaining overrides only delegate to the parent.
 */
package com;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;

import java.lang.ref.Reference;

import ru.belrolia.reader5.util.imageloader.ImageKeyHelper;

/**
 * Every get, put and remove goes through ImageKeyHelper.extractPureImageKey. Storing and lookup
 * therefore always use the same generated key.
 */
public class NormalizedBitmapCache extends UsingFreqLimitedMemoryCache {

    public NormalizedBitmapCache(int sizeLimit)
    {
        super(sizeLimit);
    }

    public Bitmap get(String key)
    {
        String noParametersKey = ImageKeyHelper.extractPureImageKey(key);
        if(TextUtils.isEmpty(noParametersKey)) {
            return null;
        }
        // Different keys that reduce to the same pure key share one cached bitmap.
        return super.get(noParametersKey);
    }

    public boolean put(String key, Bitmap value)
    {
        boolean result = false;
        String noParametersKey = ImageKeyHelper.extractPureImageKey(key);

        if(!TextUtils.isEmpty(noParametersKey)) {
            // The parent's result is passed through, so false can also come from the parent
            // refusing the bitmap.
            result = super.put(noParametersKey, value);
        }

        return result;
    }

    @Override
    public Reference<Bitmap> createReference(Bitmap value)
    {
        return super.createReference(value);
    }

    @Override
    public Bitmap remove(String key)
    {
        String noParametersKey = ImageKeyHelper.extractPureImageKey(key);
        if(TextUtils.isEmpty(noParametersKey)) {
            return null;
        }
        return super.remove(noParametersKey);
    }

    @Override
    public void clear()
    {
        super.clear();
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
}
