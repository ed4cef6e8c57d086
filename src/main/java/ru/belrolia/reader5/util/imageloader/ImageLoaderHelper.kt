/*
 * Builds Universal Image Loader display options for avatars, inline and social images, and
 * configures the global ImageLoader at startup. Most option sets are lazy properties, built on
 * first read and then reused by the single instance. The shared base builder adds memory and disk
 * caching, ARGB_8888 decoding, EXIF handling, a blue placeholder and, by default, a
 * density-dependent resize preprocessor. init picks the disk cache, sizes the memory cache from
 * the heap and sets the download thread count.
 */
package ru.belrolia.reader5.util.imageloader

import android.content.Context
import android.graphics.Bitmap

import africa.sputniknews.R
import com.DeviceUtils
import com.ImageSizes
import com.ResizeBitmapProcessor
import com.RoundedBorderDisplayer
import com.SizeTrackingLruDiskCache
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.assist.ImageScaleType
import com.nostra13.universalimageloader.core.assist.QueueProcessingType
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer

import java.io.File

import ru.belrolia.reader4.ReaderApp

class ImageLoaderHelper private constructor() {

    /**
     * Filled on the first call to getConfigAuthorItemListArticleImage and reused afterwards.
     */
    private var mConfigAuthorItemArticleImageNormal: DisplayImageOptions? = null

    /**
     * roundedAvatarImage uses a 100 dp corner radius and squareAvatarImage a 6 dp one; every other
     * setting comes from getAvatarDisplayBuilder.
     */
    val roundedAvatarImage: DisplayImageOptions by lazy {
        getAvatarDisplayBuilder(100)
    }

    val squareAvatarImage: DisplayImageOptions by lazy {
        getAvatarDisplayBuilder(6)
    }

    val configSocialImage: DisplayImageOptions by lazy {
        getConfigInjectImage(false)
    }

    private val configInjectImageTopCorners: DisplayImageOptions by lazy {
        getConfigInjectImageRoundedCorners(true, false)
    }

    private val configInjectImageCorners: DisplayImageOptions by lazy {
        getConfigInjectImageRoundedCorners(false, false)
    }

    private val configFacebookImageCorners: DisplayImageOptions by lazy {
        getConfigFacebookImageRoundedCorners()
    }

    private val configInjectImageCornersVert: DisplayImageOptions by lazy {
        getConfigInjectImageRoundedCorners(false, true)
    }

    private val configInjectImageTopCornersVert: DisplayImageOptions by lazy {
        getConfigInjectImageRoundedCorners(true, true)
    }

    /**
     * Avatar options skip the resize preprocessor and use the quote avatar placeholder both while
     * loading and on failure.
     */
    private fun getAvatarDisplayBuilder(radiusDp: Int): DisplayImageOptions {
        return DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(RoundedBitmapDisplayer(DeviceUtils.dpToPx(radiusDp).toInt()))
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .showImageOnLoading(R.drawable.avatart_placeholder_quote)
                .showImageOnFail(R.drawable.avatart_placeholder_quote)
                .build()
    }

    /**
     * Sets 10 dp corners and a 1024 by 1024 ResizeBitmapProcessor; unlike most other sets it
     * defines no placeholders and does not enable EXIF handling.
     */
    private fun getConfigFacebookImageRoundedCorners(): DisplayImageOptions {
        val radius = DeviceUtils.dpToPx(10)
        return DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .displayer(RoundedBitmapDisplayer(radius))
                .preProcessor(ResizeBitmapProcessor(1024, 1024))
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .build()
    }


    /**
     * Builds on the base builder with its default preprocessor and attaches a 20 dp
     * RoundedBitmapDisplayer.
     */
    private fun getConfigInjectImageRoundedCorners(isTop: Boolean, isVertical: Boolean = false): DisplayImageOptions {
        val radius = DeviceUtils.dpToPx(20)
        val builder = getDisplayBuilderBase(isVertical)
        if (isTop) {
            builder.displayer(RoundedBitmapDisplayer(radius))
        } else {
            builder.displayer(RoundedBitmapDisplayer(radius))
        }
        return builder.build()
    }

    /**
     * Returns an unbuilt builder so callers can add a displayer before build(); passing
     * withPreProcessor as false, as getConfigQuizImage does, leaves out the resize step.
     */
    private fun getDisplayBuilderBase(isVertical: Boolean?, withPreProcessor: Boolean = true): DisplayImageOptions.Builder {
        val defaultPlaceIcon: Int = R.drawable.placeholder_blue_3_x_2
        var builder = DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
        if (withPreProcessor) {
            // Example: density 1.0 is below 1.5 and gets ImageSizes.smallWidth and smallHeight;
            // 1.5 or higher keeps the large sizes.
            val density = DeviceUtils.getDensity()
            var w = ImageSizes.largeWidth()
            var h = ImageSizes.largeHeight()
            // Smaller target size on low-density screens
            if (density < 1.5f) {
                w = ImageSizes.smallWidth()
                h = ImageSizes.smallHeight()
            }
            builder = builder.preProcessor(ResizeBitmapProcessor(w, h))
        }
        return builder
                .showImageOnLoading(defaultPlaceIcon)
                .showImageOnFail(defaultPlaceIcon)
    }

    fun configFacebookImageRounded(): DisplayImageOptions? {
        return configFacebookImageCorners
    }

    fun configInjectImageRounded(isTop: Boolean): DisplayImageOptions {
        return if (isTop) configInjectImageTopCorners else configInjectImageCorners
    }

    fun configInjectImageRoundedVert(isTop: Boolean): DisplayImageOptions {
        return if (isTop) configInjectImageTopCornersVert else configInjectImageCornersVert
    }

    fun getConfigAuthorItemListArticleImage(): DisplayImageOptions {
        if (mConfigAuthorItemArticleImageNormal == null) {
            // The border displayer gets dpToPx(122), dpToPx(2) and 1f, the preprocessor 160 by
            // 160; no placeholders are set here.
            mConfigAuthorItemArticleImageNormal = DisplayImageOptions.Builder()
                    .displayer(RoundedBorderDisplayer(
                            DeviceUtils.dpToPx(56 * 2 + 10), DeviceUtils.dpToPx(2), 1f
                    ))
                    .cacheInMemory(true)
                    .preProcessor(ResizeBitmapProcessor(80 * 2, 80 * 2))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build()
        }
        return mConfigAuthorItemArticleImageNormal!!
    }

    fun getConfigInjectImage(isVertical: Boolean = false): DisplayImageOptions {
        return getDisplayBuilderBase(isVertical).build()
    }

    fun getConfigQuizImage(): DisplayImageOptions {
        return getDisplayBuilderBase(true, false)
                .build()
    }

    fun init(pContext: Context) {
        val b = ImageLoaderConfiguration.Builder(pContext)
        val dispOpt = DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .build()
        // The cache lives in a dot-prefixed directory under the app's private files directory.
        val cacheDirPath = pContext.filesDir.absolutePath + "/.o3i6viut984jknlkmsvspppp09fngjtv"
        val cacheDir = File(cacheDirPath)
        var diskCache: SizeTrackingLruDiskCache? = null
        // On a launch that has to create the directory, diskCache stays null and the builder below
        // falls back to a 400-file, 100 MiB cache with the same file name generator.
        if (!cacheDir.isDirectory) {
            // The custom disk cache is only used once the directory already exists
            cacheDir.mkdirs()
        } else {
            try {
                // Any exception while opening this cache leaves diskCache null, which leads to the
                // same fallback as a missing directory.
                diskCache = SizeTrackingLruDiskCache(cacheDir,
                        cacheDir,
                        PureHashCodeFileNameGenerator(),
                        DISK_CACHE_SIZE.toLong(),
                        700)
            } catch (e: Exception) {
            }

        }
        // A fifth of the maximum heap, capped at 16 MiB: with a 256 MiB heap, 51.2 MiB is cut to
        // 16,777,216 bytes.
        var maxMemSize = (Runtime.getRuntime().maxMemory().toFloat() * 0.2f).toInt()
        if (maxMemSize > MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB) {
            maxMemSize = MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB
        }
        // One thread fewer than the core count, kept between 1 and 6: 1 core gives 1, 4 cores give
        // 3, 8 cores give 6.
        var poolSize = 1
        if (ReaderApp.getCoreSize() > 1) {
            poolSize = Math.min(if (ReaderApp.getCoreSize() > 1) ReaderApp.getCoreSize() - 1 else ReaderApp.getCoreSize(), 6)
        }

        // LIFO processing makes the most recently requested images load first, ahead of older
        // queued requests.
        b.defaultDisplayImageOptions(dispOpt)
                .memoryCache(PureKeyUsingFreqLimitedMemoryCache(maxMemSize))
                .imageDownloader(OkHttpImageDownloader(pContext))
                .threadPoolSize(poolSize)
                .tasksProcessingOrder(QueueProcessingType.LIFO)
        if (diskCache != null) {
            b.diskCache(diskCache)
        } else {
            b.diskCacheFileCount(400)
                    .diskCacheSize(DISK_CACHE_SIZE)
                    .diskCacheFileNameGenerator(PureHashCodeFileNameGenerator())
        }
        val config = b.build()
        // Installs the configuration on the library's process-wide singleton; dispOpt, with its
        // transparent loading placeholder, applies to display calls that pass no options of their
        // own.
        ImageLoader.getInstance().init(config)
    }

    object InstanceHolder {
        val INSTANCE = ImageLoaderHelper()
    }

    companion object {
        /**
         * 100 MiB (104,857,600 bytes), used by both the custom cache and the fallback.
         */
        private const val DISK_CACHE_SIZE = 1024 * 1024 * 100
        /**
         * 16 MiB expressed in bytes, compared directly with the byte count derived from maxMemory.
         */
        private const val MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB = 1024 * 1024 * 16

        val instance: ImageLoaderHelper
            get() = InstanceHolder.INSTANCE
    }
}
