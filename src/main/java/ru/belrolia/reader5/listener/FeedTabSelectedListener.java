/*
 * Forwards a TabLayout selection to an IActionTopBar as the tab's tag string; unselect and
 * reselect events do nothing.
 */
package ru.belrolia.reader5.listener;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.tabs.TabLayout;

import ru.belrolia.reader5.interfaces.IActionTopBar;

public final class FeedTabSelectedListener implements TabLayout.OnTabSelectedListener {
	public static final int $stable = 8;
	private final IActionTopBar actionTopBarListener;

	public FeedTabSelectedListener(IActionTopBar actionTopBarListener) {
		Intrinsics.checkNotNullParameter(actionTopBarListener, "actionTopBarListener");
		this.actionTopBarListener = actionTopBarListener;
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		Object tag = tab != null ? tab.getTag() : null;
		// A tab with no tag or a non-String tag is not forwarded, so the listener only ever
		// receives String feeds.
		if (tag instanceof String) {
			this.actionTopBarListener.onTopTabAction((String) tag);
		}
	}
}
