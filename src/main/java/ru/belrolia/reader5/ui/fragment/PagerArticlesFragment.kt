/*
 * Shows a pager of feed pages whose toolbar, adapter data and selected page follow the news model
 * from NewsViewModel. The feed id is read from the arguments in onCreate. onCreateView builds the
 * pager, subscribes to the model and then asks the view model for that feed. onTopTabAction asks
 * for another feed, and the same observer redraws everything. The observer is tied to the view's
 * lifecycle, so it is removed with the view.
 */
package ru.belrolia.reader5.ui.fragment

import androidx.fragment.app.Fragment
import africa.sputniknews.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.viewpager2.widget.ViewPager2
import de.greenrobot.event.EventBus
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayoutMediator
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.belrolia.reader5.adapter.FeedViewPagerAdapter
import ru.belrolia.reader5.data.INewsModel
import ru.belrolia.reader5.interfaces.IActionTopBar
import ru.belrolia.reader5.listener.ToolbarBackOnClickListener
import ru.belrolia.reader5.ui.viewmodel.NewsViewModel

class PagerArticlesFragment : Fragment(), IActionTopBar {
    private var mViewPager: ViewPager2? = null
    var adapter: FeedViewPagerAdapter? = null
    var tabLayoutMediator: TabLayoutMediator? = null
    private var newsFeedId: String? = null
    private var toolbar: MaterialToolbar? = null

    private val viewModel: NewsViewModel by viewModel()

    private val toolbarBackOnClickListener = ToolbarBackOnClickListener()

    /**
     * Null until the first model arrives; closeIfTitleShows treats null the same as false.
     */
    private var isTitlePresent: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments newsFeedId stays null, and onCreateView then requests the update with
        // an empty id.
        if (arguments != null) {
            newsFeedId = requireArguments().getString("BUNDLE_KEY_FEED_ID")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_pager_of_articles, container, false)
        mViewPager = root.findViewById(R.id.myPager)
        // The adapter gets childFragmentManager and this fragment's lifecycle, so its page
        // fragments belong to this fragment.
        val pagerAdapter = FeedViewPagerAdapter(childFragmentManager, lifecycle)
        adapter = pagerAdapter
        mViewPager?.adapter = pagerAdapter

        toolbar = root.findViewById(R.id.articlesPagerListToolbar)
        toolbar?.setNavigationOnClickListener(toolbarBackOnClickListener)

        // A null toolbarTitle hides the toolbar and sets hasPinnedTags on the adapter, while a
        // title shows the toolbar and clears the flag; isTitlePresent records which case applied.
        val dataObserver = Observer { data: INewsModel ->
            if (data.toolbarTitle == null) {
                toolbar?.visibility = View.GONE
                adapter?.hasPinnedTags = true
                isTitlePresent = false
            } else {
                isTitlePresent = true
                toolbar?.title = data.toolbarTitle
                toolbar?.visibility = View.VISIBLE
                adapter?.hasPinnedTags = false
            }

            // The adapter gets the new model and a full refresh before the page is chosen, so
            // currentItem indexes into the new data.
            adapter?.setNewsModel(data)
            adapter?.notifyDataSetChanged()
            // Stays 0 when tabs is null or empty or nothing matches; for example, tabs [A, B, A]
            // with currentTabItem A gives position 2.
            var position = 0

            // The last tab equal to the current tab item wins
            if (!data.tabs.isNullOrEmpty()) {
                var index = 0
                for (tab in data.tabs!!) {
                    if (tab == data.currentTabItem) {
                        position = index
                    }
                    index++
                }
            }

            mViewPager?.currentItem = position
        }
        // Observing with viewLifecycleOwner ties the subscription to this view, so a recreated
        // view adds its own observer.
        viewModel.newsModel.observe(viewLifecycleOwner, dataObserver)

        viewModel.update(newsFeedId ?: "", false)
        return root
    }

    override fun onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        tabLayoutMediator?.detach()
        // Runs before super.onDestroyView, while viewLifecycleOwner can still be read.
        viewModel.newsModel.removeObservers(viewLifecycleOwner)

        super.onDestroyView()
    }

    override fun onTopTabAction(feedId: String) {
        // Keeps the field in step with the feed now shown; the observer redraws once the model
        // changes.
        newsFeedId = feedId
        viewModel.update(feedId, false)
    }

    fun hideNavigationIcon(view: View) {
        toolbar?.navigationIcon = null
    }

    /**
     * Only when the last model had a title does it call the toolbar's back listener, with the
     * pager as the view, and return true; otherwise it does nothing and returns false.
     */
    fun closeIfTitleShows(): Boolean {
        if (isTitlePresent == true) {
            toolbarBackOnClickListener.onClick(mViewPager)
            return true
        }
        return false
    }
}
