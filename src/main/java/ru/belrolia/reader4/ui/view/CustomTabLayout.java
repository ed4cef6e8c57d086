/*
 * A TabLayout whose addTab override, after the superclass adds the tab, locates that tab's view by
 * position and walks its children. TextView children are left unchanged and init does nothing, so
 * behavior matches TabLayout.
 */
package ru.belrolia.reader4.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

public class CustomTabLayout extends TabLayout {

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    public void addTab(Tab tab) {
        super.addTab(tab);
        // Relies on the first child being a ViewGroup whose children are the tab views in tab
        // order. Otherwise the cast or the lookup fails.
        ViewGroup mainTabStrip = (ViewGroup) getChildAt(0);
        ViewGroup tabView = (ViewGroup) mainTabStrip.getChildAt(tab.getPosition());

        int tabChildCount = tabView.getChildCount();
        for (int i = 0; i < tabChildCount; i++) {
            View tabViewChild = tabView.getChildAt(i);
            if (tabViewChild instanceof TextView) {
                // text children are left unchanged
            }
        }
    }

    public final void init() {

    }
}
