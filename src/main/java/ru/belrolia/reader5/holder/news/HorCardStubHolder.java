/*
 * Placeholder card row that looks up its stub image once in the constructor. It stores a
 * small-size flag for callers to read.
 */
package ru.belrolia.reader5.holder.news;

import africa.sputniknews.R;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

public final class HorCardStubHolder extends BaseViewHolder {
    private final ImageView imageView;

    private final boolean isSmall;

    public HorCardStubHolder(@NonNull View itemView, boolean isSmall) {
        super(itemView);
        this.isSmall = isSmall;
        this.imageView = itemView.findViewById(R.id.stub_image_view);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public boolean isSmall() {
        return isSmall;
    }

    /**
     * Starts the image's drawable only when it is an AnimationDrawable; a null drawable or a
     * static drawable is left untouched, because instanceof is false for null.
     */
    public void onBind() {
        Drawable drawable = imageView.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
}
