/*
 * Shows the player screen: a ViewPager2 whose page count follows the current media, with a
 * matching page indicator and a toolbar close button. Each media emitted by
 * MediaWrapperStorageDefault sets the title, asks for two pages when it has a description, and
 * observes the podcast's LiveData so that episodes raise the count to three. configurePager is the
 * one place the count changes, and it keeps the adapter, offscreen limit and indicator in step.
 * The back key and the home button both finish the activity.
 */
package ru.belrolia.sp21.ui.activity

import androidx.core.content.ContextCompat
import africa.sputniknews.R
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.viewpager2.widget.ViewPager2
import com.ActivityPlayerBinding
import com.PlayerPagerAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import ru.belrolia.radioSp21.audio.MediaWrapperStorageDefault
import ru.belrolia.radioSp21.audio.ui.SelectSpeedViewBtnListener
import ru.belrolia.reader5.activity.NavigationBaseActivity
import ru.belrolia.reader5.util.podcast.PodcastRepository

class PlayerActivity : NavigationBaseActivity(), SelectSpeedViewBtnListener {

    private lateinit var binding: ActivityPlayerBinding

    /**
     * Removes the podcast observers of the previous media; it stays null until the first media
     * arrives.
     */
    private var podcastsUnsubscribe: (() -> Unit)? = null

    fun handleIntent(intent: Intent) {
        CoroutineScope(Dispatchers.Default).launch {
            with(intent) {
                extras ?: return@launch
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlayerBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)

        setSupportActionBar(toolBar())
        supportActionBar?.run {
            title = ""
            setHomeAsUpIndicator(R.drawable.ic_player_close_button)
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowHomeEnabled(true)
        }
        // mutate() gives this drawable its own state, so the tint does not spread to other users
        // of the same drawable resource.
        toolBar().navigationIcon?.let {
            val drawable = it.mutate()
            drawable.setTint(
                ContextCompat.getColor(
                    this,
                    R.color.label_primary
                )
            )
        }

        // Watch media changes
        configurePager(1)
        // The pager already has one page from the call above; map is used only for its side
        // effects, and the flow is collected in the lifecycle scope, so updates stop when that
        // scope ends.
        MediaWrapperStorageDefault.getInstance().mediaWrapperFlow
            .map { mediaWrapper ->
                mediaWrapper?.apply {
                    binding.titleView.text = title
                }

                val hasText = !(mediaWrapper?.media?.description.isNullOrEmpty())
                // Example: a non-empty description gives 2 and the pager is set to 2; a null media
                // or empty description gives 1 but makes no call, so the pager keeps its current
                // count until the observer fires.
                val minimumPagesCount = if (hasText) 2 else 1

                if (hasText) {
                    configurePager(2)
                }

                // Episodes raise the count to three, otherwise it falls back to the count set by
                // the description, so each update sets the count again instead of only growing it.
                // The observer of the previous media is dropped first.
                podcastsUnsubscribe?.invoke()
                val podcastsById = PodcastRepository.getPodcastsById(mediaWrapper?.media?.podcastId)
                val podcastsOwner = view.context as LifecycleOwner
                podcastsUnsubscribe = { podcastsById.removeObservers(podcastsOwner) }
                podcastsById
                    .observe(podcastsOwner) {
                        (!(it?.episodes.isNullOrEmpty())).let {
                            configurePager(if (it) 3 else minimumPagesCount)
                        }

                    }
            }
            .launchIn(lifecycle.coroutineScope)

        // Watch pager decoration
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.pageIndicator.selection = position
            }
        })
        binding.pageIndicator.selection = binding.pager.currentItem
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // Only the back key is handled here: releasing it closes the player and returns true so
        // the event goes no further.
        return if (keyCode != KeyEvent.KEYCODE_BACK) {
            super.onKeyUp(keyCode, event)
        } else {
            finish()
            true
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home button shows the close icon set in onCreate, so it finishes the activity
            // instead of navigating up.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStop() {
        super.onStop()
        CoroutineScope(Dispatchers.Default).cancel()
    }

    /**
     * Reads binding, so it must not be called before onCreate assigns it, or lateinit throws.
     */
    fun toolBar() : Toolbar {
        return binding.toolbarSimpleLayout.toolbarSimple
    }

    private fun configurePager(
        minimumCount: Int
    ) {
        // The limit equals the page count, so with 1 to 3 pages every page stays alive beside the
        // current one.
        binding.pager.offscreenPageLimit = minimumCount;
        with(binding.pager) {
            // The first call creates the adapter; later calls reuse it, set pageCount and call
            // notifyDataSetChanged so the pager rereads the count.
            when (adapter) {
                null -> {
                    adapter =
                        PlayerPagerAdapter(
                            minimumCount,
                            supportFragmentManager,
                            lifecycle,
                        )
                }
                else -> {
                    (adapter as PlayerPagerAdapter).apply {
                        pageCount = minimumCount
                        notifyDataSetChanged()
                    }
                }
            }
        }

        binding.pageIndicator.count = minimumCount
    }

    override fun showSpeedSelector() {
        binding.player.show()
    }
}
