package ru.belrolia.reader5.fragment;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.annotation.CallSuper;

/**
 * Base class for fragments.
 * It has information about current fragment status
 */
public abstract class BaseHeavyFragment extends BaseViewStubFragment {

    /**
     * Fragment has information about its status:
     * <b>True</b> Fragment is in foreground
     * <b>False</b> Fragment is in background
     */
    private boolean mIsFragmentActive;

    /**
     * {@inheritDoc}
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // View models created for this fragment get the extras the fragment itself provides.
        return super.getDefaultViewModelCreationExtras();
    }

    /**
     * Method gets current fragment status
     * <b>True</b> Fragment is in foreground
     * <b>False</b> Fragment is in background
     *
     * @return {@link Boolean} Fragment status
     */
    public final boolean isFragmentActive() {
        return mIsFragmentActive;
    }

    /**
     * {@inheritDoc}
     * Change the current fragment status to <b>FALSE</b>
     */
    @CallSuper
    @Override
    public void onPause() {
        // The flag is cleared before the superclass pause runs, so code reacting to the pause
        // already sees the fragment as inactive.
        mIsFragmentActive = false;
        super.onPause();
    }

    /**
     * {@inheritDoc}
     * Change the current fragment status to <b>TRUE</b>
     */
    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
        // The flag is set only after the superclass resume completes, so it reads false for the
        // whole of the resume chain.
        mIsFragmentActive = true;
    }
}
