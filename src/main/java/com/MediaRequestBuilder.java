package com;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;

public abstract class MediaRequestBuilder {
    public static String buildMediaRequest(ViewSize viewSize, Media media) {
        // The image URL is sized to the requested view. The width and height come from viewSize (its first and second values),
        // and the 10 is passed unchanged to buildImageUrl.
        return ApiEngineHelper.getInstance().buildImageUrl(ReaderApp.getInstance(), media.getIssuer(), media.getId(), viewSize.getMinValue(), viewSize.getMaxValue(), 10, media.getEtag());
    }
}
