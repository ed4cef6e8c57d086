/*
 * Binds a list header row that has a title, an expand/collapse icon and a bottom divider, and
 * keeps the icon and the divider in step with the expanded flag. Selection callbacks from the base
 * holder drive that flag: selectItem clears it and deselectItem sets it, and each then redraws
 * through updateExpandedState. On staggered grids the row spans the full width. Clicks anywhere on
 * the expansion area reach the base holder's click handling.
 */
package com;

import africa.sputniknews.R;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import ru.belrolia.reader4.ReaderApp;

public class ExpandableHeaderViewHolder extends ViewHolderBase {

    public final View expansionRootView;
    public final ImageView expansionIcon;
    public final View bottomLine;
    /**
     * Both bitmaps are decoded from the application's resources during class initialization, so
     * the application instance must exist before this class is first used. All holders share the
     * two bitmaps.
     */
    public static Bitmap collapseBitmap = BitmapFactory.decodeResource(
            ReaderApp.getInstance2().getResources(), R.drawable.collapse_button);
    public static Bitmap expandBitmap = BitmapFactory.decodeResource(
            ReaderApp.getInstance2().getResources(), R.drawable.expand_button);
    public final TextView titleView;
    public boolean expanded;

    public ExpandableHeaderViewHolder(View view, eu.davidea.flexibleadapter.FlexibleAdapter adapter) {
        super(view, adapter, true);
        titleView = (TextView) view.findViewById(R.id.expandable_header_title);
        titleView.setTypeface(TypefaceProvider.getInstance().getHeaderTypeface());
        titleView.setTextSize(10.0F);
        expansionIcon = (ImageView) view.findViewById(R.id.expandable_header_expansion_view);
        expansionRootView = view.findViewById(R.id.expandable_header_expansion_root_view);
        bottomLine = view.findViewById(R.id.expandable_header_bottom_line);
        // A recycled Bitmap can no longer be drawn, so a shared bitmap that is null or recycled is
        // decoded again before this holder uses it.
        if (collapseBitmap == null || collapseBitmap.isRecycled()) {
            collapseBitmap = BitmapFactory.decodeResource(
                    ReaderApp.getInstance2().getResources(), R.drawable.collapse_button);
        }
        if (expandBitmap == null || expandBitmap.isRecycled()) {
            expandBitmap = BitmapFactory.decodeResource(
                    ReaderApp.getInstance2().getResources(), R.drawable.expand_button);
        }
        // Applies the initial state before any selection callback runs. expanded starts false, so
        // the row shows the collapse icon with the bottom line visible.
        updateExpandedState();

        // Support for StaggeredGridLayoutManager
        if (itemView.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams){
            ((StaggeredGridLayoutManager.LayoutParams)itemView.getLayoutParams()).setFullSpan(true);
        }

        expansionRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Routes clicks on the expansion area through this holder's onClick override,
                // which forwards them to the base holder.
                ExpandableHeaderViewHolder.this.onClick(view);
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void selectItem(int position) {
        super.selectItem(position);
        // A collapsed row shows the collapse icon.
        expanded = false;
        updateExpandedState();
    }

    @Override
    public void deselectItem(int position) {
        super.deselectItem(position);
        // Expanding marks the row as expanded.
        expanded = true;
        updateExpandedState();
    }

    @Override
    public boolean isSelectionAllowed() {
        return false;
    }

    @Override
    public boolean isSelectableOnLongClick() {
        return true;
    }

    @Override
    public boolean isSelectableOnClick() {
        return true;
    }

    @Override
    public void toggleSelection() {
        super.toggleSelection();
        updateExpandedState();
        expanded = !expanded;
    }

    /**
     * GONE removes the bottom line from the layout entirely, whereas INVISIBLE would leave blank
     * space.
     */
    public void updateExpandedState() {
        if (expanded) {
            expansionIcon.setImageBitmap(expandBitmap);
            bottomLine.setVisibility(View.GONE);
        } else {
            expansionIcon.setImageBitmap(collapseBitmap);
            bottomLine.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The colors depend only on the theme int: the separator color fills the bottom line, the
     * section color fills the expansion row, and the section text color tints the title.
     */
    public void applyTheme(int theme) {
        int sectionColor = ThemeColors.getSectionColor(bottomLine.getContext(), theme);
        int tintColor = ThemeColors.getSectionTextColor(titleView.getContext(), theme);
        int separateColor = ThemeColors.getSeparatorColor(bottomLine.getContext(), theme);

        bottomLine.setBackgroundColor(separateColor);
        expansionRootView.setBackgroundColor(sectionColor);
        titleView.setTextColor(tintColor);
    }
}
