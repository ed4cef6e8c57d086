/*
 * Binds a search view model to a linear layout so that tapping the click layout calls the model's
 * openSearch. Setting the model or invalidating everything sets bits in dirtyFlags and requests a
 * rebind. executeBindings then takes and clears those bits under the object's lock. If the model
 * bit (1) or the invalidate-all bit (2) was set, it attaches or clears the click listener. One
 * listener instance is cached and retargeted across rebinds instead of being recreated.
 */
package com;

import africa.sputniknews.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ru.belrolia.radioSp21.textview.RegularTextView;

public class DataBindingLinearLayout extends ViewBinder {
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayout rootLayout;
    /**
     * Created on the first bind with a non-null model and reused afterwards, only its target model
     * changes.
     */
    public ViewModelClickListener clickListener;
    /**
     * Bit 1 marks a changed view model, bit 2 a full invalidation; zero means no bind is pending.
     */
    public long dirtyFlags;

    public static class ViewModelClickListener implements View.OnClickListener {
        public SearchViewModel viewModel;

        @Override
        public void onClick(View view) {
            this.viewModel.openSearch(view);
        }

        /**
         * Returns null for a null model so the caller removes the click handler rather than
         * installing one with no model to call.
         */
        public ViewModelClickListener withViewModel(SearchViewModel value) {
            this.viewModel = value;
            return value == null ? null : this;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the search button id at slot 2 of the bindings array that mapBindings fills.
        sViewsWithIds.put(R.id.searchButton, 2);
    }

    public DataBindingLinearLayout(DataBindingComponent bindingComponent, View v) {
        // mapBindings collects 3 views: slot 0 is the root LinearLayout, slot 1 a LinearLayout
        // handed to the base class, slot 2 the search button text view.
        this(bindingComponent, v, mapBindings(bindingComponent, v, 3, sIncludes, sViewsWithIds));
    }

    public DataBindingLinearLayout(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RegularTextView) bindings[2], (LinearLayout) bindings[1]);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickLayout.setTag(null);
        setRootTag(root);
        // Replaces the -1 set above with the invalidate-all bit and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing, which is enough because bit 2 alone already satisfies the
            // mask checked in executeBindings.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setViewModel(SearchViewModel Variable) {
        this.mViewModel = Variable;
        synchronized(this) {
            // ORs so a pending invalidate-all bit survives, e.g. flags 2 become 3.
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing happen in one locked step, so a model set during the bind
            // leaves fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchViewModel viewModel = this.mViewModel;
        View.OnClickListener viewModelClickListener = null;

        // Mask 3 covers both the model bit and the invalidate-all bit.
        if ((dirtyFlags & 3) != 0) {
            if (viewModel != null) {
                ViewModelClickListener cachedListener = this.clickListener;
                if (cachedListener == null) {
                    cachedListener = new ViewModelClickListener();
                    this.clickListener = cachedListener;
                }
                viewModelClickListener = cachedListener.withViewModel(viewModel);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // With a null model the listener stays null, which removes any earlier click handler.
            this.clickLayout.setOnClickListener(viewModelClickListener);
        }
    }
}
