/*
 * The fragment shows its feed in a child NewsFeedFragment placed in a FrameLayout built in code.
 * It is registered on the EventBus from onCreate until onDestroy, so it receives menu choices.
 * Each time a list is put in place, a delayed SelectedNewsFragment for that feed follows, and a
 * SelectedNewsTab swaps the child, retitles the bar and posts that event again. feedId stays null
 * when neither the arguments nor the default feed give one, and then no list is added and no event
 * is posted.
 */
package com;

import africa.sputniknews.R;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import de.greenrobot.event.EventBus;
import ru.belrolia.reader4.data.hs.Feed;
import ru.belrolia.reader4.event.feed.SelectedNewsFragment;
import ru.belrolia.reader4.event.feed.SelectedNewsTab;
import ru.belrolia.reader4.event.feed.UpdateFeedBarTitle;

/**
 * Root of the old feed screen: holds the news list of one feed, the one given or else the
 * handshake's default feed; a feed chosen in the menu (SelectedNewsTab) takes its place. The shown
 * list loads once SelectedNewsFragment names its feed.
 */
public class FeedRootFragment extends Fragment {

    private String feedId;

    /**
     * The id travels in the arguments bundle under "feedId", which onCreate reads back, also after
     * the fragment is recreated.
     */
    public static FeedRootFragment naewInstance(String feedId) {
        Bundle args = new Bundle();
        args.putString("feedId", feedId);

        FeedRootFragment fragment = new FeedRootFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        feedId = getArguments() != null ? getArguments().getString("feedId") : null;
        if (TextUtils.isEmpty(feedId)) {
            Feed defaultFeed = FeedRepository.getDefaultFeed();
            feedId = defaultFeed != null ? defaultFeed.getId() : null;
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        // The id lets the child transactions target this container through
        // R.id.feed_root_container.
        root.setId(R.id.feed_root_container);
        // A recreated fragment gets its child back from the fragment manager.
        if (savedInstanceState == null && !TextUtils.isEmpty(feedId)) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.feed_root_container, NewsFeedFragment.newInstance(feedId))
                    .commit();
        }
        if (!TextUtils.isEmpty(feedId)) {
            // after the list has been created and listens
            new SelectedNewsFragment(0, feedId).postDelayed(100);
        }
        return root;
    }

    public void onEventMainThread(SelectedNewsTab event) {
        // Without a view the container does not exist yet or any more, so the event is dropped; a
        // replace into a missing container would throw.
        if (TextUtils.isEmpty(event.getFeedId()) || getView() == null) {
            return;
        }
        feedId = event.getFeedId();
        getChildFragmentManager().beginTransaction()
                .replace(R.id.feed_root_container, NewsFeedFragment.newInstance(feedId))
                .commit();
        Feed feed = FeedRepository.findFeedById(feedId);
        // A feed id not found in the repository gives a null title.
        new UpdateFeedBarTitle(feed != null ? feed.getTitle() : null).post();
        new SelectedNewsFragment(0, feedId).postDelayed(100);
    }

    public String getFeedId() {
        return feedId;
    }

    public void updateTheme() {
        // Only a NewsFeedFragment child gets the theme; with no child yet nothing happens.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.feed_root_container);
        if (fragment instanceof NewsFeedFragment) {
            ((NewsFeedFragment) fragment).updateThemeImpl();
        }
    }
}
