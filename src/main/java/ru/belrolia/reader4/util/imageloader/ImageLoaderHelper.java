/*
 * Holds one shared set of Universal Image Loader display options and sets up the loader itself.
 * init must run once, with a Context, before ImageLoader is used; it picks the disk cache, memory
 * cache, downloader and thread count. The getters build each DisplayImageOptions lazily on first
 * call and cache it in a field, so screen density and sizes read at that moment stay fixed
 * afterwards. Several getters keep a plain and a saturation-processed variant and choose between
 * them on every call from the settings_image_saturation flag. getHumanSizeDiskCache reads back the
 * size of the custom disk cache for display.
 */
package ru.belrolia.reader4.util.imageloader;

import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import africa.sputniknews.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.ResizeBitmapProcessor;
import com.FileSizeFormatter;
import com.DeviceUtils;
import com.SizeTrackingLruDiskCache;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.utils.L;

import java.io.File;

import ru.belrolia.reader5.util.imageloader.OkHttpImageDownloader;
import ru.belrolia.reader5.util.imageloader.PureKeyUsingFreqLimitedMemoryCache;
import ru.belrolia.reader5.util.imageloader.SaturationBitmapProcessor;
import ru.belrolia.reader5.util.imageloader.SaturationRoundedDisplayer;
import ru.belrolia.reader5.util.imageloader.ScaleSaturationBitmapPreprocessor;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;

public class ImageLoaderHelper
{
    /**
     * 70 MiB (73,400,320 bytes), the size limit for both the custom and the fallback disk cache.
     */
    private final static int DISK_CACHE_SIZE = 70 * 1024 * 1024;
    private DisplayImageOptions mConfigStyleImage;
    private DisplayImageOptions mConfigArticleImage;
    private DisplayImageOptions mConfigArticleImageNormal;
    private DisplayImageOptions mConfigItemArticleImage;
    private DisplayImageOptions mConfigItemArticleImageNormal;
    private DisplayImageOptions mConfigNewItemArticleImage;
    private DisplayImageOptions mConfigNewItemArticleImageNormal;
    private DisplayImageOptions mConfigAnswerQuizImage;
    private DisplayImageOptions mConfigQuizBgImage;
    private DisplayImageOptions mConfigAuthorItemArticleImageNormal;

    public static ImageLoaderHelper getInstance()
    {
        return ImageLoaderHolder.getHelper();
    }
    
    /**
     * INSTANCE is created when this holder class is first initialized, which the JVM does once and
     * thread-safely, so getInstance needs no locking.
     */
    public static abstract class ImageLoaderHolder
    {
        public static final ImageLoaderHelper INSTANCE = new ImageLoaderHelper();
        
        public static ImageLoaderHelper getHelper()
        {
            return INSTANCE;
        }
    }
    
    private ImageLoaderHelper()
    {
    }

    /**
     * Full-size images are cached on disk only, not in memory. On screens whose longer side is at
     * most 2048 px, a ResizeBitmapProcessor bounded to 2048 by 2048 is added; on larger screens,
     * for example 2560 px, no preprocessor is set.
     */
    public DisplayImageOptions getConfigFullImage()
    {
        if (mConfigFullImage == null) {
            final DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheOnDisk(true);
            builder.cacheInMemory(false);
            builder.bitmapConfig(Bitmap.Config.ARGB_8888);
            builder.imageScaleType(ImageScaleType.NONE);

            if (DeviceUtils.getScreenMaxDimension() <= 2048)
                builder.preProcessor(new ResizeBitmapProcessor(2048, 2048));

            builder.resetViewBeforeLoading(true);
            mConfigFullImage = builder.build();
        }
        return mConfigFullImage;
    }

    private DisplayImageOptions mConfigFullImage;

    /**
     * NONE_SAFE lets the loader reduce an image only when it exceeds the maximum texture size,
     * unlike NONE used elsewhere here; these images are also not cached in memory.
     */
    public DisplayImageOptions getConfigStyleImage()
    {
        if (mConfigStyleImage == null)
        {
            mConfigStyleImage = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .imageScaleType(ImageScaleType.NONE_SAFE)
                    .resetViewBeforeLoading(true)
                    .build();
        }
        return mConfigStyleImage;
    }

    public DisplayImageOptions getConfigArticleImage()
    {
        // Density above 1.5 gives 640, otherwise 320: a density of 1.5 gives 320 and 2.0 gives
        // 640. The value only matters when the options are first built.
        int maxWidth = DeviceUtils.getDensity() > 1.5f ? 640 : 320;

        if (mConfigArticleImageNormal == null)
        {
            mConfigArticleImageNormal = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new ResizeBitmapProcessor(maxWidth, maxWidth))
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        if (mConfigArticleImage == null)
        {
            mConfigArticleImage = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .preProcessor(new ScaleSaturationBitmapPreprocessor(maxWidth, 0.25f))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        // Read on every call, so the returned variant follows the current setting while both built
        // objects stay cached.
        if (ApiEngineHelper.getInstance().getBooleanValue("settings_image_saturation", false))
            return mConfigArticleImage;
        else
            return mConfigArticleImageNormal;
    }

    /**
     * Options for list items; uses the processed variant when the image saturation setting is on.
     */
    public DisplayImageOptions getConfigItemListArticleImage()
    {
        if (mConfigItemArticleImageNormal == null)
        {
            mConfigItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        // Differs from the plain list variant only by the SaturationBitmapProcessor preprocessor.
        if (mConfigItemArticleImage == null)
        {
            mConfigItemArticleImage = new DisplayImageOptions.Builder()
                    .preProcessor(new SaturationBitmapProcessor())
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        if (ApiEngineHelper.getInstance().getBooleanValue("settings_image_saturation", false))
            return mConfigItemArticleImage;
        else
            return mConfigItemArticleImageNormal;
    }


    public DisplayImageOptions getConfigNewItemListArticleImage()
    {
        float density = DeviceUtils.getDensity();

        int width;
        // Density below 1.5 gives 220, below 2 gives 330, otherwise 640: 1.0 gives 220, 1.5 gives
        // 330, 2.0 and 3.0 give 640. Like the other sizes, it is fixed at the first call.
        if (density < 1.5f) {
            width = 220;
        } else if (density < 2) {
            width = 330;
        } else {
            width = 640;
        }

        if (mConfigNewItemArticleImageNormal == null)
        {
            // Unlike the other options here, this plain variant keeps the old image in the view
            // while loading and ignores EXIF orientation; the saturation variant below does both.
            mConfigNewItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .preProcessor(new ResizeBitmapProcessor(width, width))
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(false)
                    .considerExifParams(false)
                    .build();
        }

        if (mConfigNewItemArticleImage == null)
        {
            mConfigNewItemArticleImage = new DisplayImageOptions.Builder()
                    .preProcessor(new ScaleSaturationBitmapPreprocessor(width, 0.25f))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        if (ApiEngineHelper.getInstance().getBooleanValue("settings_image_saturation", false))
            return mConfigNewItemArticleImage;
        else
            return mConfigNewItemArticleImageNormal;
    }

    public DisplayImageOptions getConfigAuthorItemListArticleImage()
    {
        if (mConfigAuthorItemArticleImageNormal == null)
        {
            // SaturationRoundedDisplayer gets dpToPx(122), dpToPx(2) and 1.0f; before that, images
            // go through a 160 by 160 resize preprocessor.
            mConfigAuthorItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .displayer(new SaturationRoundedDisplayer(DeviceUtils.dpToPx(122), DeviceUtils.dpToPx(2), 1.0f))
                    .cacheInMemory(true)
                    .preProcessor(new ResizeBitmapProcessor(160, 160))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return mConfigAuthorItemArticleImageNormal;
    }

    public DisplayImageOptions getConfigAuthorMunchkinItemImage()
    {
        if (mConfigAuthorItemArticleImageNormal == null)
        {
            mConfigAuthorItemArticleImageNormal = new DisplayImageOptions.Builder()
                    .displayer(new SaturationRoundedDisplayer(DeviceUtils.dpToPx(122), DeviceUtils.dpToPx(0), 1.0f))
                    .cacheInMemory(true)
                    .preProcessor(new ResizeBitmapProcessor(160, 160))
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return mConfigAuthorItemArticleImageNormal;
    }

    public DisplayImageOptions getConfigAnswerQuizImage()
    {
        if (mConfigAnswerQuizImage == null)
        {
            // The quiz stub color shows while loading and on failure; corners are rounded with a 6
            // dp radius converted to pixels.
            mConfigAnswerQuizImage = new DisplayImageOptions.Builder()
                    .showImageOnFail(R.color.quiz_image_answer_stub)
                    .showImageOnLoading(R.color.quiz_image_answer_stub)
                    .displayer(new RoundedBitmapDisplayer(DeviceUtils.dpToPx(6)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return mConfigAnswerQuizImage;
    }

    public DisplayImageOptions getConfigItemChatRoomImage()
    {
        if (mConfigAnswerQuizImage == null)
        {
            mConfigAnswerQuizImage = new DisplayImageOptions.Builder()
                    .displayer(new RoundedBitmapDisplayer(DeviceUtils.dpToPx(6)))
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .build();
        }

        return mConfigAnswerQuizImage;
    }

    public DisplayImageOptions getConfigQuestionBgQuizImage()
    {
        if (mConfigQuizBgImage == null)
        {
            // Background images fade in over 1000 ms once loaded.
            mConfigQuizBgImage = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.NONE)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .resetViewBeforeLoading(true)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(1000))
                    .build();
        }

        return mConfigQuizBgImage;
    }

    public void init(Context context) {

        final ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);

        // Default options for any display call that passes none: a transparent placeholder while
        // loading, memory and disk caching, and full-size ARGB_8888 decoding with EXIF rotation.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageOnLoading(android.R.color.transparent)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.NONE)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .resetViewBeforeLoading(true)
                .considerExifParams(true)
                .build();

        SizeTrackingLruDiskCache diskCache = null;
        // The cache folder lives in app-private internal storage, which the system removes with
        // the app's data.
        String path = context.getFilesDir().getAbsolutePath() + "/.o3i6viut984jknlkmsvspppp09fngjtv";
        File file = new File(path);
        if (!file.isDirectory()) {
            // A newly created folder is only used as the disk cache from the next start on
            file.mkdirs();
        } else {
            // The custom cache takes the same folder as both its primary and reserve directory,
            // the 70 MiB cap and 700 as its last argument; any exception leaves diskCache null.
            try {
                diskCache = new SizeTrackingLruDiskCache(file, file, new HashCodeFileNameGenerator(), DISK_CACHE_SIZE, 700);
            } catch (Exception e) {
                // fall back to the default disk cache below
            }
        }

        // One fifth of the VM heap limit, capped at MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB: a 256 MiB
        // heap gives about 51 MiB, so 16,777,216 bytes are used; a 64 MiB heap gives about 12.8
        // MiB, which is used as is.
        int memoryCacheSize = (int) (Runtime.getRuntime().maxMemory() * 0.2f);
        if (memoryCacheSize > MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB)
        {
            memoryCacheSize = MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB;
        }

        // One core fewer than reported, at least 1 and at most 6: 1 core gives 1, 4 cores give 3,
        // 8 cores give 6.
        int threadPoolSize = 1;
        if (ReaderApp.getCoreSize() > 1)
        {
            int coreSize = ReaderApp.getCoreSize() > 1 ? ReaderApp.getCoreSize() - 1 : ReaderApp.getCoreSize();
            threadPoolSize = Math.min(coreSize, 6);
        }

        // LIFO runs the newest queued load first, so images requested last, such as rows just
        // scrolled into view, start before older requests.
        builder
                .defaultDisplayImageOptions(options)
                .memoryCache(new PureKeyUsingFreqLimitedMemoryCache(memoryCacheSize))
                .imageDownloader(new OkHttpImageDownloader(context))
                .threadPoolSize(threadPoolSize)
                .tasksProcessingOrder(QueueProcessingType.LIFO);
        // Without the custom cache, the loader builds its own with a 300-file limit, the same 70
        // MiB size and the same hash-code file names.
        if (diskCache != null) {
            builder.diskCache(diskCache);
        } else {
            builder.diskCacheFileCount(300)
                    .diskCacheSize(DISK_CACHE_SIZE)
                    .diskCacheFileNameGenerator(new HashCodeFileNameGenerator());
        }
        ImageLoaderConfiguration config = builder.build();

        // Initialize UniversalImageLoader with created configuration
        ImageLoader.getInstance().init(config);
        // Turns off the loader's internal log output once it is set up.
        L.writeLogs(false);
    }

    /**
     * 16 * 1024 * 1024 bytes, the upper bound for the memory cache computed in init.
     */
    private final static int MAX_NORMAL_MEMORY_CACHE_SIZE_IN_MB = 16 * 1024 * 1024;

    /**
     * Only the custom cache reports a size. For the fallback cache, or a size of 100 bytes or
     * less, the result is "0 B"; larger sizes, such as 1,500,000 bytes, are formatted by
     * FileSizeFormatter.
     */
    public String getHumanSizeDiskCache() {
        String result = null;
        DiskCache diskCache = ImageLoader.getInstance().getDiskCache();
        if (diskCache instanceof SizeTrackingLruDiskCache) {
            long diskSize = ((SizeTrackingLruDiskCache) diskCache).getCurrentSize();
            if (diskSize > 100)
                result = FileSizeFormatter.formatFileSize(diskSize, false);
        }
        // Also covers a null or empty string from the formatter.
        if (TextUtils.isEmpty(result)) result = "0 B";
        return result;
    }
}
