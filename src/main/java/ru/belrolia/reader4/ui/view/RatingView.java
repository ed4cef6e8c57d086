/*
 * RatingBar that also implements the Yandex Mobile Ads native Rating interface, so a native ad can
 * set and read its value through this view. Each override just delegates to AppCompatRatingBar.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.yandex.mobile.ads.nativeads.Rating;

public class RatingView extends AppCompatRatingBar implements Rating {

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public float getRating() {
        return super.getRating();
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setRating(float v) {
        super.setRating(v);
    }
}
