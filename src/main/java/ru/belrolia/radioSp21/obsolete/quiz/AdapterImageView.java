/*
 * Image view that declares adapter accessors and always scales its drawable with FIT_CENTER.
 */
package ru.belrolia.radioSp21.obsolete.quiz;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.ItemAdapter;

public class AdapterImageView extends AppCompatImageView {
    public AdapterImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // FIT_CENTER scales uniformly so the whole image fits inside the view, centered, with its
        // aspect ratio kept.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public ItemAdapter getAdapter() {
        return null;
    }

    public void setAdapter(ItemAdapter adapter) {
    }
}
