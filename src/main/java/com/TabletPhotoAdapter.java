/*
 * Feeds one vlayout DelegateAdapter section with tablet photo items. Each item is inflated from
 * item_tablet_photo and bound by TabletPhotoViewHolder. setItems stores the list and tracks a
 * trailing NextPageItem. When binding first reaches that item, a connectivity check runs, and on
 * success the next page is requested on a new thread. bindItem copies the shared layout params for
 * each row and then adjusts margins by layoutType and position.
 */
package com;

import africa.sputniknews.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.NextPageItem;

public class TabletPhotoAdapter extends DelegateAdapter.Adapter<TabletPhotoViewHolder> {
    public Context context;
    /**
     * Set once a pre-download for the current nextPage has begun; setItems keeps it true when the
     * same page id arrives again, so one page is not requested twice.
     */
    public boolean preDownloadStarted;
    /**
     * Null until setItems is called, and getItemCount reports 0 meanwhile.
     */
    public ArrayList items;
    public LayoutHelper layoutHelper;
    public VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Passed to each holder on every bind.
     */
    public int theme;
    /**
     * Values 2, 3 and 4 pick a margin scheme in bindItem; any other value leaves each row with an
     * unmodified copy of layoutParams.
     */
    public int layoutType;
    public NextPageItem nextPage;

    public static final String TAG = NewsAdapter2.class.getSimpleName();

    public TabletPhotoAdapter(Context context, LayoutHelper layoutHelper, int layoutType, VirtualLayoutManager.LayoutParams layoutParams) {
        this.context = context;
        this.layoutHelper = layoutHelper;
        this.layoutParams = layoutParams;
        this.layoutType = layoutType;
    }

    @Override
    public TabletPhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(R.layout.item_tablet_photo, parent, false);
        return new TabletPhotoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TabletPhotoViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public void onBindViewHolderWithOffset(TabletPhotoViewHolder holder, int position, int offsetTotal) {
        bindPartial(holder, position, offsetTotal);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Returns the helper given to the constructor, so the section's layout stays fixed for
        // this adapter.
        return layoutHelper;
    }

    public void setItems(ArrayList newsRecords) {
        // The list must be non-empty, since its last element is read unconditionally.
        if (newsRecords.get(newsRecords.size() - 1) instanceof NextPageItem) {
            // The started flag survives only when the new trailing page matches the previous one
            // by id, ignoring case, e.g. "p2" and "P2".
            preDownloadStarted = nextPage != null && nextPage.getId().equalsIgnoreCase(((NextPageItem) newsRecords.get(newsRecords.size() - 1)).getId());
            nextPage = (NextPageItem) newsRecords.get(newsRecords.size() - 1);
        } else {
            preDownloadStarted = false;
            nextPage = null;
        }

        // The list is kept by reference, with no copy.
        items = newsRecords;
    }

    public void bindItem(TabletPhotoViewHolder holder, final int position) {
        // A fresh copy of the template params is made per row, so the margin edits below change
        // only this row.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));

        if (layoutType == 2) {
            VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            if (position == 0) {
                // In layout 2 the first item shifts 12 dp left and the third 12 dp right, with
                // opposite margins on the other side.
                lp.leftMargin = -DeviceUtils.dpToPx(12);
                lp.rightMargin = DeviceUtils.dpToPx(12);

            } else if (position == 1) {
                // the middle item keeps its margins
            } else if (position == 2) {
                lp.leftMargin = DeviceUtils.dpToPx(12);
                lp.rightMargin = -DeviceUtils.dpToPx(12);
            }

            holder.itemView.setLayoutParams(lp);
        }

        if (layoutType == 3) {
            VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            if (position == 0) {
                // In layout 3 the first item gets only a 12 dp right margin, the second loses side
                // margins and gains a 24 dp bottom margin, and the third loses its right margin.
                lp.leftMargin = 0;
                lp.rightMargin = DeviceUtils.dpToPx(12);
            } else if (position == 1) {
                lp.rightMargin = 0;
                lp.leftMargin = 0;
                lp.bottomMargin = DeviceUtils.dpToPx(24);
            } else if (position == 2) {
                lp.rightMargin = 0;
            }

            holder.itemView.setLayoutParams(lp);
        }

        if (layoutType == 4) {
            VirtualLayoutManager.LayoutParams lp = (VirtualLayoutManager.LayoutParams) holder.itemView.getLayoutParams();

            if (position == 0) {
                // In layout 4 only the first item gets a 12 dp right margin.
                lp.rightMargin = DeviceUtils.dpToPx(12);
            }

            holder.itemView.setLayoutParams(lp);
        }

        holder.setTheme(theme);

        // The check starts only for a NextPageItem row while no pre-download is running; the flag
        // is set at once, before the asynchronous check finishes, so rebinding the row starts no
        // second check.
        if (items.get(position) instanceof NextPageItem && !preDownloadStarted && nextPage != null) {
            startPreDownload(position);

            preDownloadStarted = true;
        }

        // Every item, including NextPageItem, must be an IArticle, or this cast throws.
        holder.bindArticle((IArticle) items.get(position), position, layoutType);
    }

    public final void startPreDownload(final int position) {
        InetCheckTask inetChecker = new InetCheckTask(new InetCheckTask.Callback() {
            @Override
            public void onResult(Boolean success) {

                // With no connection the page is neither marked in progress nor loaded.
                if (!success) {
                    return;
                }

                nextPage.setInProgress(true);

                // The id is read before the thread starts, so the thread uses the page current
                // when the check succeeded.
                final String complexId = nextPage.getComplexId();
                new Thread() {
                    @Override
                    public void run() {
                        super.run();

                        ArticleHelper.getInstance().loadNextPage(complexId, null);
                    }
                }.start();

            }
        });
        // The check runs on InetCheckTask's custom executor under the name "inetChecker".
        inetChecker.executeOnThreadCustomExecutor("inetChecker", (Void) null);
    }

    public void setTheme(int theme) {
        this.theme = theme;
    }

    public void bindPartial(TabletPhotoViewHolder holder, int position, int offset) {

    }
}
