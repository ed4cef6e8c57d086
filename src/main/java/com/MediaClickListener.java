/*
 * Keeps what the last bind passed and, on click, builds a fresh gallery list and start position
 * from it.
 */
package com;

import android.view.View;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.Media;

/**
 * Opens the bound media in the gallery, among the article's images, starting at it.
 */
public class MediaClickListener implements View.OnClickListener {
    private View parentView;
    private Media media;
    private ArrayList<Media> medias;

    /**
     * Must be called before clicks; until then a click does nothing.
     */
    public void bind(View parentView, Media media, ArrayList<Media> medias) {
        this.parentView = parentView;
        this.media = media;
        this.medias = medias;
    }

    @Override
    public void onClick(View v) {
        if (parentView == null || media == null)
            return;
        // A copy, so the bound list is never changed when the media is appended.
        ArrayList<Media> gallery = new ArrayList<>();
        if (medias != null)
            gallery.addAll(medias);
        // A media the list does not hold is shown after them.
        int position = gallery.indexOf(media);
        // With a, b, c bound, clicking b starts at 1; clicking d gives a, b, c, d starting at 3; a
        // null list gives just the media at 0.
        if (position < 0) {
            gallery.add(media);
            position = gallery.size() - 1;
        }
        ContextActivityHelper.openGallery(parentView.getContext(), gallery, position);
    }
}
