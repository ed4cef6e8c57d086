/*
 * Counts the articles visible each time a list stops scrolling and sends Feed analytics milestones
 * for the small or the big drum. The counters and sent flags live in the companion object, are
 * shared by every instance and are never reset here. As a result, all listeners of one drum type
 * add to one count, and each milestone is sent at most once. Once the count passes 40, the
 * listener removes itself from the list.
 */
package ru.belrolia.reader5.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.AnalyticsEvent
import com.AnalyticsTracker

import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.data.article.ArticleShort
import ru.belrolia.reader5.adapter.HorCardRecyclerAdapter
import ru.belrolia.reader5.adapter.NewsAdapter

/**
 * To handle drum analytics on Scroll
 */
class DrumAnalyticsRecyclerViewOnScrollListener(private val drumType: Int) : RecyclerView.OnScrollListener() {
    companion object {

        /**
         * Each count grows by one per visible article on every idle stop, so an article still on
         * screen after another scroll is counted again.
         */
        var currentCountBig: Int = 0
        var currentCountSmall: Int = 0

        /**
         * There is one flag per milestone and drum type, set when that milestone event is sent.
         */
        var wasSentBig5: Boolean = false
        var wasSentBig10: Boolean = false
        var wasSentBig20: Boolean = false
        var wasSentbig40: Boolean = false

        var wasSent5: Boolean = false
        var wasSent10: Boolean = false
        var wasSent20: Boolean = false
        var wasSent40: Boolean = false

        var wasSentBig0: Boolean = false
        var wasSent0: Boolean = false

        /**
         * To represent Big Drum
         */
        const val BIG_DRUM = 1

        /**
         * To represent SMALL Drum
         */
        const val SMALL_DRUM = 0
    }


    /**
     * To handle event on scroll state change
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // Only the change to idle is measured, so dragging and settling states are ignored.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager
            val adapter = recyclerView.adapter

            if (layoutManager is LinearLayoutManager) {
                // Other adapter types never advance the counters.
                if ((adapter is NewsAdapter || adapter is HorCardRecyclerAdapter) && adapter.itemCount > 0) {
                    val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                    val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                    // Positions run from the first visible one up to and including the last
                    // visible one. If no item is visible, both are -1 and the range is empty.
                    for (position in firstVisiblePosition.coerceAtLeast(0)..lastVisiblePosition) {
                        val item = when (adapter) {
                            is NewsAdapter -> {
                                adapter.getItem(position)
                            }
                            is HorCardRecyclerAdapter -> {
                                adapter.getItem(position)
                            }
                            else -> {
                                null
                            }
                        }

                        // Items that are not articles neither raise the count nor trigger events.
                        if (item is ArticleShort) {
                            var param = ""

                            // A drumType other than SMALL_DRUM or BIG_DRUM leaves param empty, so
                            // nothing is counted or sent below.
                            when(drumType) {
                                SMALL_DRUM -> {
                                    currentCountSmall++
                                    param = "SmallDrumArticleView"
                                }
                                BIG_DRUM -> {
                                    currentCountBig++
                                    param = "BigDrumArticleView"
                                }
                            }

                            if (param != "") {
                                var action: String? = null

                                // The count is the counter after the increment, plus one. The
                                // first article raises the counter to 1 and gives a count of 2,
                                // which falls in the m0 bucket.
                                val count = when(drumType) {
                                    SMALL_DRUM -> {
                                        currentCountSmall
                                    }
                                    BIG_DRUM -> {
                                        currentCountBig
                                    }
                                    else -> {
                                        0
                                    }
                                } + 1

                                // Buckets are tested from the highest down, and only one applies
                                // per article. For example, a counter of 5 gives a count of 6 and
                                // m5, 10 gives 11 and m10, and 40 gives 41 and m40. Because the
                                // counter rises by one per article, every bucket is passed on the
                                // way up.
                                when {
                                    count > 40 -> {
                                        // Removal only detaches the listener from this list. The
                                        // rest of the current loop still runs and keeps counting.
                                        recyclerView.removeOnScrollListener(this)
                                        // The drumType checks pick the flag set that matches this
                                        // listener, so small and big milestones are tracked
                                        // separately.
                                        if (!wasSent40 && drumType == SMALL_DRUM) {
                                            wasSent40 = true
                                            action = "m40"
                                        }
                                        else if (!wasSentbig40 && drumType == BIG_DRUM) {
                                            wasSentbig40 = true
                                            action = "m40"
                                        }
                                    }
                                    count > 20 -> {
                                        if (!wasSent20 && drumType == SMALL_DRUM) {
                                            wasSent20 = true
                                            action = "m20"
                                        }
                                        else if (!wasSentBig20 && drumType == BIG_DRUM) {
                                            wasSentBig20= true
                                            action = "m20"
                                        }
                                    }
                                    count > 10 -> {
                                        if (!wasSent10 && drumType == SMALL_DRUM) {
                                            wasSent10 = true
                                            action = "m10"
                                        } else if (!wasSentBig10 && drumType == BIG_DRUM) {
                                            wasSentBig10= true
                                            action = "m10"
                                        }
                                    }
                                    count > 5 -> {
                                        if (!wasSent5 && drumType == SMALL_DRUM) {
                                            wasSent5 = true
                                            action = "m5"
                                        } else if (!wasSentBig5 && drumType == BIG_DRUM) {
                                            wasSentBig5= true
                                            action = "m5"
                                        }
                                    }
                                    else -> {
                                        if (!wasSent0 && drumType == SMALL_DRUM) {
                                            wasSent0 = true
                                            action = "m0"
                                        }
                                        else if (!wasSentBig0 && drumType == BIG_DRUM) {
                                            wasSentBig0 = true
                                            action = "m0"
                                        }
                                    }
                                }

                                // A bucket whose flag is already set yields no action, so repeated
                                // hits send nothing.
                                if (action != null) {
                                    val builder = AnalyticsEvent.Builder().putExtraParam(param, action)
                                    AnalyticsTracker.getInstance().track(ReaderApp.getInstance(), "Feed", builder.build())
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
