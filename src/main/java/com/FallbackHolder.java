/*
 * onBind leaves the view untouched and reads nothing from the SpaceItem it receives.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.data.article.body.SpaceItem;

/**
 * Holder for item types a list does not know; it shows its view as it is.
 */
public class FallbackHolder extends BaseViewHolder3 {

    public FallbackHolder(View itemView) {
        super(itemView);
    }

    public void onBind(SpaceItem item) {
    }
}
