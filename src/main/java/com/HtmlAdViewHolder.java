/*
 * bind keeps the latest HtmlAdsWrapper in a field and replaces the previous one when the row is
 * recycled; the row view goes unchanged to BaseViewHolder3.
 */
package com;

import android.view.View;

import ru.belrolia.reader4.data.HtmlAdsWrapper;

/**
 * Row of an HTML ad in the article body. The ad markup comes from the ad network, so the row only
 * keeps the ad it stands for.
 */
public class HtmlAdViewHolder extends BaseViewHolder3 {
    private HtmlAdsWrapper ad;

    public HtmlAdViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(HtmlAdsWrapper ad) {
        this.ad = ad;
    }
}
