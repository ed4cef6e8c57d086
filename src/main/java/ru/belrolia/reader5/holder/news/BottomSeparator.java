/*
 * Holds a separator row with no binding logic; it only passes the view to BaseViewHolder.
 */
package ru.belrolia.reader5.holder.news;

import android.view.View;

import androidx.annotation.NonNull;

import com.BaseViewHolder;

public final class BottomSeparator extends BaseViewHolder {
    public BottomSeparator(@NonNull View itemView) {
        super(itemView);
    }
}
