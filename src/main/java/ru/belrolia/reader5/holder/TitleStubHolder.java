package ru.belrolia.reader5.holder;

import android.view.View;

import com.BaseViewHolder3;

/**
 * ViewHolder for NULL Title-item
 */
public final class TitleStubHolder extends BaseViewHolder3 {

    /**
     * Default constructor for {@link TitleStubHolder}.
     *
     * @param itemView view object for current ViewHolder
     */
    public TitleStubHolder(final View itemView) {
        // Holds no views; it only takes up a position in the list for a null title item.
        super(itemView);
    }
}
