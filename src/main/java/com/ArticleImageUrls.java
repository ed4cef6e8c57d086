/*
 * Builds image URLs for a Media item by passing its issuer, id and etag to
 * ApiEngineHelper.buildImageUrl with different numeric arguments. The thumbnail form chooses those
 * arguments by the hires flag and can fall back to the media's download URL. The screen-sized form
 * caps the longer screen side at 2048 px while keeping the aspect ratio. The list form passes a
 * size derived from 320 dp.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader5.util.ScreenUtils;

public abstract class ArticleImageUrls {
    public static final String getThumbnailUrl(Media enclosure) {
        String str;
        Intrinsics.checkNotNullParameter(enclosure, "enclosure");
        // An id is needed to build a URL: hires items pass sizes 0,0 with 30 as the last number,
        // and other items pass 2048,2048 with 0.
        if (!TextUtils.isEmpty(enclosure.getId())) {
            if (enclosure.isUseHires()) {
                ApiEngineHelper apiEngineHelper = ApiEngineHelper.getInstance();
                ReaderApp readerApp = ReaderApp.getInstance2();
                String issuer = enclosure.getIssuer();
                String id = enclosure.getId();
                Intrinsics.checkNotNull(id);
                str = apiEngineHelper.buildImageUrl(readerApp, issuer, id, 0, 0, 30, enclosure.getEtag());
            } else {
                ApiEngineHelper apiEngineHelper2 = ApiEngineHelper.getInstance();
                ReaderApp readerApp2 = ReaderApp.getInstance2();
                String issuer2 = enclosure.getIssuer();
                String id2 = enclosure.getId();
                Intrinsics.checkNotNull(id2);
                str = apiEngineHelper2.buildImageUrl(readerApp2, issuer2, id2, 2048, 2048, 0, enclosure.getEtag());
            }
        } else {
            str = null;
        }
        // If no URL was built, because the id was empty or the helper returned null or empty, the
        // download URL is used instead. If that is also empty, the check below throws a
        // NullPointerException.
        if (str == null || str.length() == 0) {
            if (!TextUtils.isEmpty(enclosure.getDownloadUrl())) {
                str = enclosure.getDownloadUrl();
                Intrinsics.checkNotNull(str);
            }
        }
        Intrinsics.checkNotNull(str);
        return str;
    }

    public static final String getScreenSizedUrl(Media enclosure) {
        Intrinsics.checkNotNullParameter(enclosure, "enclosure");
        float scrHPx = ScreenUtils.INSTANCE.scrHPx();
        float scrWPx = ScreenUtils.INSTANCE.scrWPx();
        // Only the longer side is capped, and the other side is scaled by the same factor. For
        // example, 1440x3200 becomes width 1440/(3200/2048)=921.6 and height 2048.
        if (scrHPx > scrWPx) {
            if (scrHPx > 2048.0f) {
                scrWPx /= scrHPx / 2048;
                scrHPx = 2048.0f;
            }
        } else if (scrWPx > scrHPx && scrWPx > 2048.0f) {
            scrHPx /= scrWPx / 2048;
            scrWPx = 2048.0f;
        }
        ApiEngineHelper apiEngineHelper = ApiEngineHelper.getInstance();
        ReaderApp readerApp = ReaderApp.getInstance2();
        String issuer = enclosure.getIssuer();
        String id = enclosure.getId();
        // Unlike getThumbnailUrl, this method has no fallback: a null id throws a
        // NullPointerException here.
        Intrinsics.checkNotNull(id);
        // Height is passed before width. Both are truncated to int, so 921.6 becomes 921.
        String buildImageUrl = apiEngineHelper.buildImageUrl(readerApp, issuer, id, (int) scrHPx, (int) scrWPx, 10, enclosure.getEtag());
        Intrinsics.checkNotNull(buildImageUrl);
        Intrinsics.checkNotNull(buildImageUrl);
        return buildImageUrl;
    }

    public static final String getListImageUrl(Media enclosure) {
        Intrinsics.checkNotNullParameter(enclosure, "enclosure");
        ApiEngineHelper apiEngineHelper = ApiEngineHelper.getInstance();
        ReaderApp readerApp = ReaderApp.getInstance2();
        String issuer = enclosure.getIssuer();
        String id = enclosure.getId();
        Intrinsics.checkNotNull(id);
        // The first size argument is 0 and the second is getDefaultSize.
        String buildImageUrl = apiEngineHelper.buildImageUrl(readerApp, issuer, id, 0, getDefaultSize(), 0, enclosure.getEtag());
        Intrinsics.checkNotNull(buildImageUrl);
        return buildImageUrl;
    }

    /**
     * Converts 320 dp to pixels, so the result varies with screen density.
     */
    public static final int getDefaultSize() {
        return DeviceUtils.dpToPx(320);
    }
}
