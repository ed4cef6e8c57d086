/*
 * ViewPager adapter that turns each entry of a list into a page. setItems copies the given list
 * into the adapter's own list and also takes the Context from the root view. instantiateItem
 * builds each page through createView, which makes a GalleryViewPagerItemView for Media entries
 * and a blank View for anything else. Each page view is its own key object, so isViewFromObject
 * compares by identity and destroyItem simply removes the view. setItems must run before the first
 * page is built, because context stays null until then.
 */
package com;

import androidx.viewpager.widget.PagerAdapter;
import androidx.fragment.app.Fragment;
import africa.sputniknews.R;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import ru.belrolia.reader4.data.article.Media;
import ru.belrolia.reader4.ui.gallery.GalleryViewPagerItemView;

public class GalleryPagerAdapter2 extends PagerAdapter {
    public final String tag;
    public Context context;
    public Fragment callbacks;
    public List items;
    public List selectedItems;
    public RelativeLayout toolbar;
    public View rootView;
    /**
     * Half of the screen height minus the status bar height, in pixels; configureItemView sets it.
     */
    public double itemHeight;

    public GalleryPagerAdapter2(Fragment callbacks, View rootView) {
        this.tag = GalleryPagerAdapter2.class.getSimpleName();
        this.items = new ArrayList();
        this.selectedItems = new ArrayList();
        this.callbacks = callbacks;
        this.toolbar = (RelativeLayout) rootView.findViewById(R.id.gallery_toolbar);
        this.rootView = rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        int index = items.indexOf(object);
        return index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The cast requires the container to be a ViewPager.
        ViewPager pager = (ViewPager) container;

        View itemView = createView(position);


        // The view is added to the pager and returned as the page key, which matches the identity
        // check in isViewFromObject.
        pager.addView(itemView);
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void clearState() {
    }

    public int indexOfMedia(Media media) {
        return items.indexOf(media);
    }

    public Object getItemAt(int position) {
        return items.get(position);
    }

    public int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        // Looks up the platform status_bar_height dimension by name; getIdentifier returns 0 when
        // it is not found, and the height then stays 0.
        int s = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (s > 0) {
            statusHeight = context.getResources().getDimensionPixelSize(s);
        }
        return statusHeight;
    }

    public View createView(int position) {
        Object item = items.get(position);
        View itemView;
        // Entries that are not Media still get a page, as an empty View, so the page count always
        // matches the list size.
        if (item instanceof Media) {
            GalleryViewPagerItemView pagerItemView = new GalleryViewPagerItemView(context);
            itemView = pagerItemView;
            // configureItemView also recomputes itemHeight on every call, so the field reflects
            // the last page built.
            configureItemView(pagerItemView);
            pagerItemView.setMedia((Media) item);
        } else {
            itemView = new View(context);
        }
        return itemView;
    }

    public final void configureItemView(GalleryViewPagerItemView pagerItemView) {
        if (pagerItemView != null) {
            // Resets the zoom to 1.0, animated, and turns zooming on, so a reused setup does not
            // keep an earlier scale.
            pagerItemView.photoViewAttacher.setScale(1.0F, true);
            pagerItemView.photoViewAttacher.setZoomable(true);
            DisplayMetrics conf = pagerItemView.getContext().getResources().getDisplayMetrics();
            // Example: with heightPixels 1920 and a 72-pixel status bar, (1920 - 72) / 2 gives
            // 924. The division is on ints, so 1921 also gives 924.
            itemHeight = (int) ((conf.heightPixels - getStatusBarHeight(pagerItemView.getContext())) / 2);
        }
    }

    public void setItems(List items) {
        // context is refreshed on every call, even when items is null, so setItems(null) still
        // sets it but leaves the list unchanged.
        this.context = rootView.getContext();
        if (items != null) {
            // The entries are copied into the adapter's own list, so later changes to the caller's
            // list do not show until setItems is called again.
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }


}
