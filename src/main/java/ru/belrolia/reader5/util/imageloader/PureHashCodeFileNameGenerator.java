/*
 * Names disk cache files after the pure image key, so URIs differing only in '_'-prefixed query
 * parameters share one file.
 */
package ru.belrolia.reader5.util.imageloader;

import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;

class PureHashCodeFileNameGenerator implements FileNameGenerator
{
    public PureHashCodeFileNameGenerator()
    {
    }

    @Override
    public String generate(String imageUri)
    {
        return ImageKeyHelper.extractPureImageKey(imageUri);
    }
}
