/*
 * Wraps one Media in a one-item list and opens the gallery at index 0, using ReaderApp's
 * application instance as the context.
 */
package com;

import java.util.ArrayList;

import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.data.article.Media;

/**
 * Opens a single photo (media type 50) full screen in the gallery.
 */
public abstract class PhotoOpener {

    public static void openPhoto(Media media) {
        ArrayList<Media> medias = new ArrayList<>();
        medias.add(media);
        ContextActivityHelper.openGallery(ReaderApp.getInstance(), medias, 0);
    }
}
