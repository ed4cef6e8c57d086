/*
 * Only onPageSelected is overridden. It passes the pager's position straight to the indicator,
 * with no offset or wrapping.
 */
package com;

import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

/**
 * Moves the page indicator's dot to the page the media pager shows.
 */
public final class PageIndicatorChangeListener extends ViewPager.SimpleOnPageChangeListener {
    private final PageIndicatorView indicator;

    public PageIndicatorChangeListener(PageIndicatorView indicator) {
        this.indicator = indicator;
    }

    @Override
    public void onPageSelected(int position) {
        indicator.setSelection(position);
    }
}
