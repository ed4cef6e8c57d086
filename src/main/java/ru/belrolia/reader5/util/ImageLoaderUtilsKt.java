/*
 * Builds image URLs for a Media item through ApiEngineHelper.buildImageUrl. Each method passes its
 * own size arguments: a fixed 2048 cap, the screen size, or a width taken from 320 dp.
 * normalizedWidth supplies the shared width for the photo-book, related and square URLs. Methods
 * that pass getId() through Objects.requireNonNull throw NullPointerException when the id is null.
 */
package ru.belrolia.reader5.util;

import android.text.TextUtils;

import com.DeviceUtils;

import java.util.Objects;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.riadata.settings.di.modules.GlobalInjectionsKt;

public final class ImageLoaderUtilsKt {

    public static final double ASPECT_RELATED = 1.3333333333333333;

    public static final int MAX_SIZE = 2048;


    /**
     * A non-empty id gives an id-based URL. Hires media pass 0, 0 and 30, and other media pass a
     * 2048 by 2048 cap. The download URL is used only when that result is null or empty and a
     * download URL exists, so callers need either an id or a download URL.
     */
    public static final String getFullScreenUrl(Media enclosure) {
        String url = null;

        if (!TextUtils.isEmpty(enclosure.getId())) {

            if (enclosure.isUseHires()) {

                url = ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance2(), enclosure.getIssuer(), enclosure.getId(), 0, 0, 30, enclosure.getEtag());
            } else {

                url = ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance2(), enclosure.getIssuer(), enclosure.getId(), 2048, 2048, 0, enclosure.getEtag());
            }
        }

        if (!(url == null || url.length() == 0) || TextUtils.isEmpty(enclosure.getDownloadUrl())) return Objects.requireNonNull(url);
        url = enclosure.getDownloadUrl();

        Objects.requireNonNull(url);

        return url;
    }

    public static final String getPhotoBookUrl(Media enclosure) {
        String buildImageUrl = ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance2(), enclosure.getIssuer(), Objects.requireNonNull(enclosure.getId()), 0, normalizedWidth(), 0, enclosure.getEtag());
        Objects.requireNonNull(buildImageUrl);

        return buildImageUrl;
    }

    public static final String getQuizImgUrl(Media enclosure) {
        String str;

        // Example: if scrHPx gives 3040 and scrWPx gives 1440, height is the longer side.
        // 3040/2048 = 1.484375, so width becomes about 970.1 and height 2048, and the int casts
        // pass 970 and 2048. A square screen takes neither branch and keeps its full size, even
        // above 2048.
        float height = ScreenUtils.INSTANCE.scrHPx();
        float width = ScreenUtils.INSTANCE.scrWPx();

        // scale the longer side down to MAX_SIZE, keeping the aspect ratio
        if (height > width) {
            float maxSize = MAX_SIZE;

            if (height > maxSize) {
                width /= (height / maxSize);
                height = MAX_SIZE;
            }
        } else if (width > height) {
            float maxSize = MAX_SIZE;

            if (width > maxSize) {
                height /= (width / maxSize);

                width = MAX_SIZE;
            }
        }

        String defaultUrl = ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance2(), enclosure.getIssuer(), Objects.requireNonNull(enclosure.getId()), (int) height, (int) width, 10, enclosure.getEtag());
        Objects.requireNonNull(defaultUrl);

        str = defaultUrl;
        Objects.requireNonNull(str);

        return str;
    }

    public static final String getRelatedUrl(Media enclosure) {
        // When image loading is switched off, a fixed loopback URL is returned and no size work or
        // helper call happens.
        if (!GlobalInjectionsKt.isLoadingImage())
            return "https://127.0.0.1";

        int normalizedWidth = normalizedWidth();
        // Example: if normalizedWidth returns 640, the height is (int)(640 / 1.3333…) = 480.
        int normalizedHeight = (int) ((normalizedWidth) / ASPECT_RELATED);

        String buildImageUrl = ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance2(), enclosure.getIssuer(), Objects.requireNonNull(enclosure.getId()), normalizedHeight, normalizedWidth, 10, enclosure.getEtag());
        Objects.requireNonNull(buildImageUrl);

        return buildImageUrl;
    }

    public static final String getSquareUrl(Media enclosure) {
        // The id is checked before any size work, so a null id fails at once. Both size arguments
        // are the same normalized width.
        String id = Objects.requireNonNull(enclosure.getId());

        int normalizedWidth = normalizedWidth();

        String buildImageUrl = ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance2(), enclosure.getIssuer(), id, normalizedWidth, normalizedWidth, 0, enclosure.getEtag());
        Objects.requireNonNull(buildImageUrl);

        return buildImageUrl;
    }

    /**
     * Converts 320 dp to pixels on each call, so the result follows the current display density.
     */
    public static final int normalizedWidth() {
        return DeviceUtils.dpToPx(320);
    }
}
