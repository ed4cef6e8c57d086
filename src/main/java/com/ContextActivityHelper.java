/*
 * openMedia scans the body items in order and collects each non-null media of the clicked type
 * from BodyItem entries. It finds the clicked one with indexOf, then openGallery starts
 * GalleryActivity with the list and the index.
 */
package com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import ru.belrolia.radioSp21.obsolete.gallery.GalleryActivity;
import ru.belrolia.reader4.data.article.IBodyItem;
import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.data.article.body.BodyItem;

/**
 * Opens the full-screen gallery; GalleryFragment reads the list and the start position from the
 * Intent extras "mDatas" and "position".
 */
public abstract class ContextActivityHelper {

    /**
     * Shows every media of the article body of the same type as the clicked one, starting at it.
     * A media the body does not hold is shown after them.
     */
    public static void openMedia(View view, Media media, ArrayList<IBodyItem> fullData) {
        ArrayList<Media> medias = new ArrayList<>();
        for (IBodyItem item : fullData) {
            if (item instanceof BodyItem && ((BodyItem) item).getMedias() != null) {
                for (Media m : ((BodyItem) item).getMedias()) {
                    // Other types are left out, so positions count only same-type media. For
                    // example, two photos with a video between them give a list of two.
                    if (m != null && m.getType() == media.getType()) {
                        medias.add(m);
                    }
                }
            }
        }
        // indexOf uses Media.equals, so an equal copy of the clicked media counts as found.
        int position = medias.indexOf(media);
        if (position < 0) {
            medias.add(media);
            // The appended media gets the last index, for example 3 when three matches came before
            // it.
            position = medias.size() - 1;
        }
        openGallery(view.getContext(), medias, position);
    }

    public static void openGallery(Context context, ArrayList<Media> medias, int position) {
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("mDatas", medias);
        intent.putExtra("position", position);
        // Started from a non-activity context (e.g. the application), the activity needs a task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
