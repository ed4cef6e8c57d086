/*
 * Screen for choosing an edition: it lists editions from the view model, tracks the tapped one and
 * applies it on confirm. The selected id starts from the stored selection or a fixed default, and
 * editionClick changes it from the tapped view's tag. onConfirmClick stores the id, applies its
 * locale, then either restarts through the splash screen or forces a refresh and closes, depending
 * on the isRebooting extra. The activity is registered with EventBus from onCreate to onDestroy
 * and closes when a GdprAccepted event arrives.
 */
package ru.belrolia.reader.activity

import africa.sputniknews.R
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ActivityEditionBinding
import com.ActivityUtils
import com.AuthTokenStore
import com.EditionsObserver
import com.EditionsViewModel
import com.LocaleUtils
import com.RefreshTask
import de.greenrobot.event.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionItem
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.settings.GdprAccepted
import ru.belrolia.reader5.activity.NavigationBaseActivity
import ru.belrolia.reader5.activity.SplashActivity
import ru.belrolia.reader5.adapter.EditionsAdapter
import ru.belrolia.reader5.repository.news.NewsImpl

class EditionActivity : NavigationBaseActivity() {

    private val viewModel: EditionsViewModel by viewModel()
    private lateinit var binding: ActivityEditionBinding
    private lateinit var mAdapter: EditionsAdapter
    private var selectedEditionId: String? = null
    /**
     * Read from the launch intent's extras. When true, the toolbar keeps its navigation icon and
     * confirming restarts the app flow instead of refreshing.
     */
    private var isRebooting: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Checked first because EventBus rejects registering a subscriber that is already
        // registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding = ActivityEditionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            isRebooting = it.extras?.getBoolean("isRebooting") ?: false
        }

        with(binding.appBar.toolbar) {
            if (!isRebooting) {
                // Without a reboot the navigation icon is removed, so leaving depends on the back
                // key or on confirming.
                setNavigationIcon(null)
            }
            title = resources.getString(R.string.language_text)
            setCollapsible(true)
        }
        binding.appBar.collapsingToolbar.isTitleEnabled = true
        setSupportActionBar(binding.appBar.toolbar)

        binding.applyButton.setOnClickListener { this.onConfirmClick(it) }
        mAdapter = EditionsAdapter(this) { editionClick(it) }
        with(binding.recyclerView) {
            this.adapter = mAdapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@EditionActivity)
        }
        viewModel.editions.observe(this, EditionsObserver(mAdapter))
        // Falls back to a fixed default when nothing is stored; the adapter gets the same id so it
        // can mark that row.
        selectedEditionId = LocaleUtils.getSelectedEditions() ?: "afr-fr"
        mAdapter.selectedEditionId = selectedEditionId!!
        binding.applyButton.isEnabled = true
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(r: RecyclerView, dx: Int, scrolledDY: Int) {
                // The list height acts as the period: the offset modulo the height gives the
                // position within the current screenful.
                val listDY = r.height
                super.onScrolled(r, dx, scrolledDY)
                val newOffs = r.computeVerticalScrollOffset()
                val rescrolled = newOffs % listDY
                // E.g. height 1000 and offset 2020 give rescrolled 20 and fractionShown 2.0, so
                // the decoration rotates 2 degrees; offset 2050 gives 5 and returns early.
                val fractionShown = rescrolled.toFloat() / listDY.toFloat() * 100f
                // Only the first few percent of each list height rotate the top decoration
                if (fractionShown > 3) {
                    return
                }
                // Nothing rotates while the adapter holds no top decoration holder or binding.
                mAdapter.topDecorHolder?.binding?.let {
                    val topDecor = it.topDecor
                    topDecor?.rotation = fractionShown
                }
            }
        })
        viewModel.update()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        viewModel.editions.removeObservers(this)
    }

    /**
     * EventBus calls this on the main thread because of its method name; a null event is ignored.
     */
    fun onEventMainThread(gdprAccepted: GdprAccepted?) {
        gdprAccepted ?: return
        finish()
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent?): Boolean {
        var handled = false
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // Back closes the screen only once an edition is stored; otherwise the key is
                // consumed and the screen stays open.
                val selectedEdition = LocaleUtils.getSelectedEditions()
                if (selectedEdition != null) {
                    finish()
                }
                handled = true
            }

            else -> handled = super.onKeyUp(keyCode, event)
        }
        return handled
    }

    private fun onConfirmClick(v: View) {
        val selectedEdition = selectedEditionId
        selectedEdition ?: return
        // The cache reset runs before the search, so it happens even when no list item matches the
        // id.
        NewsImpl.needResetCache()

        // Only EditionItem entries are compared. The first one whose edition id matches is stored
        // and its locale applied, then the loop stops. If none match, nothing is stored, but the
        // branch below still runs.
        for (itemI in mAdapter.getItems()!!) {
            if (itemI !is EditionItem) {
                continue
            }
            val item = itemI
            if (item.editionWrap.edition.editionId == selectedEditionId) {
                ApiEngineHelper.getInstance()
                    .putStringValue("settings_selected_editions", selectedEditionId)
                ApiEngineHelper.getInstance().commitStringDutyValues()
                LocaleUtils.applyLocale(this, item.editionWrap.edition.editionValue)
                break
            }
        }
        if (isRebooting) {
            // The rebooting path clears the login token and the article cache, then starts
            // SplashActivity through ActivityUtils.
            AuthTokenStore.setLoginToken("")
            ApiEngineHelper.getInstance().clearArticlesCache(ReaderApp.getInstance())
            ActivityUtils.startActivity(this, SplashActivity::class.java, false)
        } else {
            // Otherwise a forced refresh task is started before the screen closes.
            val task = RefreshTask()
            task.setForced(true)
            task.executeOnThreadCustomExecutor(RefreshTask::class.java.simpleName, null)
            finish()
        }
    }

    private fun editionClick(view: View) {
        binding.applyButton.isEnabled = true
        // The tapped view's tag carries the edition id; a view without a tag yields the string
        // "null".
        selectedEditionId = view.tag.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home closes the screen, and the item is still passed to the superclass.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
