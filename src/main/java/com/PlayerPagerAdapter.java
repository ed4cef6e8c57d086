/*
 * ViewPager2 adapter for the player screen that reports a settable page count. It builds a new
 * PlayerPage0, PlayerPage1 or PlayerPage2 fragment for positions 0, 1 and 2. FragmentStateAdapter
 * keeps and restores the created fragments through the FragmentManager and Lifecycle passed in.
 */
package com;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import ru.belrolia.sp21.ui.activity.player.PlayerPage0;
import ru.belrolia.sp21.ui.activity.player.PlayerPage1;
import ru.belrolia.sp21.ui.activity.player.PlayerPage2;

public final class PlayerPagerAdapter extends FragmentStateAdapter {

    public int pageCount;

    public PlayerPagerAdapter(int pPageCount, FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
        Intrinsics.checkNotNullParameter(fm, "fragmentManager");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.pageCount = pPageCount;
    }

    @Override
    public int getItemCount() {
        return pageCount;
    }

    /**
     * Counts above 3 let the pager ask for positions that createFragment rejects.
     */
    public final void setPageCount(int value) {
        pageCount = value;
    }

    @Override
    public Fragment createFragment(int position) {
        Fragment fragments;
        switch (position) {
            case 0:
                fragments = new PlayerPage0();
                break;
            case 1:
                fragments = new PlayerPage1();
                break;
            case 2:
                fragments = new PlayerPage2();
                break;
            default:
                // Any position other than 0, 1 or 2 throws a checked Exception through
                // sneakyThrow, so it escapes undeclared.
                throw sneakyThrow(new Exception("what\'s the fuck?"));
        }
        return fragments;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
