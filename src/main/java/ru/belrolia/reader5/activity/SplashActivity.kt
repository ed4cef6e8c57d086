/*
 * Shows a loading screen that records the measured width of a one-character tag in settings,
 * starts the startup load task and then routes the user onward. onResume chooses the path. With no
 * selected editions it sends the user to EditionActivity; otherwise it starts loading once. The
 * result arrives as a DoFinish event on the main thread, which shows a retry view, offers a
 * self-update dialog or posts a MainActivity launch. That launch carries the feed id and Breaking
 * object taken from the latest intent. isLoadStarted and the AppState flags, shared across these
 * callbacks, keep a load from starting twice.
 */
package ru.belrolia.reader5.activity

import africa.sputniknews.R

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.OpenActivityEvent
import com.DeviceUtils
import de.greenrobot.event.EventBus
import com.FeedRepository
import com.LocaleUtils
import com.ShareHelper
import com.SplashBinding
import com.StartupLoadTask
import com.UpdateCheckTask

import ru.AppState
import ru.belrolia.radioSp21.views.AnimationOverriddenActivityBaseSp21
import ru.belrolia.reader.activity.EditionActivity
import ru.belrolia.reader4.ApiEngineHelper
import ru.belrolia.reader4.ReaderApp
import ru.belrolia.reader4.event.DoFinish
import ru.belrolia.reader5.data.informer.Breaking
import ru.belrolia.reader5.dialog.VerticalButtonsDlg
import ru.belrolia.reader5.interfaces.IVerticalDlgActionListener
import ru.belrolia.reader5.ui.view.TryToReloadView
import ru.belrolia.riadata.settings.di.modules.applyScaledFont

class SplashActivity : AnimationOverriddenActivityBaseSp21() {

    private lateinit var mTag: TextView

    private var tagTextSize: Int = 0
    /**
     * Null when the intent had no feed id or an empty one. Refreshed by onNewIntent and passed to
     * MainActivity as the feed_id extra.
     */
    private var mFeedId: String? = null
    /**
     * Set only when the BreakingObject extra really is a Breaking.
     */
    private var mBreaking: Breaking? = null

    private lateinit var repeatView: TryToReloadView

    private lateinit var binding: SplashBinding

    /**
     * True from startLoading until a DoFinish event arrives, so onResume does not start a second
     * load while one runs.
     */
    private var isLoadStarted = false

    override fun finish() {
        super.finish()

        // Cleared after finishing because onResume finishes at once while the flag is set, which
        // would otherwise close a later splash instance immediately.
        AppState.isExit = false
    }

    override fun isRotated(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashBinding.inflate(layoutInflater)

        // Phones follow the sensor orientation, while tablets keep the default requested
        // orientation.
        if (!DeviceUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }

        // EventBus rejects registering the same subscriber twice, so registration is guarded. It
        // is undone in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        intent?.let { intent ->

            val feedId: String? = intent.getStringExtra("feed_id")
            val breaking: Any? = intent.getSerializableExtra("BreakingObject")

            // An empty feed id is treated as absent, so "" becomes null.
            mFeedId = feedId.takeUnless { it.isNullOrEmpty() }
            mBreaking = breaking as? Breaking
        }

        val contentView = binding.root
        setContentView(contentView)

        mTag = binding.tagTextViewSymbol

        mTag.text = "\u4fc4"
        // The scaled font must be applied before its size is copied, or the width below would be
        // measured at the unscaled size.
        applyScaledFont(mTag, R.style.BestTagsTitleTextView)
        val tempPaint: Paint = TextPaint()
        tempPaint.textSize = mTag.textSize

        // Width of the tag text in pixels, truncated by toInt, which is saved under settings_tag
        // and committed.
        tagTextSize = tempPaint.measureText(mTag.text as String?).toInt()
        val settings = ApiEngineHelper.getInstance()
        settings.putIntValue("settings_tag", tagTextSize)
        settings.commitIntDutyValues()

        repeatView = binding.splashTryRepeat
        // Retry hides the error view and runs the whole load again.
        val tryReloadListener = View.OnClickListener {
            repeatView.visibility = View.INVISIBLE
            startLoading()
        }

        repeatView.visibility = View.INVISIBLE
        repeatView.setTryReloadClickListener(tryReloadListener)
    }

    override fun onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // The progress view is destroyed after the event bus subscription is dropped and before
        // super.onDestroy.
        binding.splashProgress.destroy()
        super.onDestroy()
    }

    /**
     * A null event finishes the screen. Status 2 means the load succeeded; any other status shows
     * the retry view. The loading flags are cleared in every case.
     */
    fun onEventMainThread(finish: DoFinish?) {

        // Clearing isLoadStarted lets the retry button or the next onResume start another load,
        // including after a failure.
        AppState.inPrimaryLoadingProcess = false
        isLoadStarted = false

        finish?.let {
            if (it.statusCode == 2) {

                // The update check is started but not awaited, so the decision below uses whatever
                // self-update info the repository already holds.
                UpdateCheckTask().executeOnThreadCustomExecutor(
                    UpdateCheckTask::class.java.simpleName, null as Void?
                )

                val seppuku = FeedRepository.getSelfUpdateInfo()
                // The dialog appears only for valid info whose version number exceeds 11. For
                // example, 12 shows it, while 11 goes straight to continueLoading.
                if (seppuku?.isValid == true && 11 < seppuku.versionNumber()) {
                    val dlg = VerticalButtonsDlg(this)
                    val labLater = object : IVerticalDlgActionListener {
                        override fun onAction() {
                            continueLoading()
                        }
                    }
                    val labDownload = object : IVerticalDlgActionListener {
                        override fun onAction() {
                            // Download only opens the URL, if there is one, and never calls
                            // continueLoading, so the splash screen remains.
                            seppuku.url?.let {
                                ShareHelper.openUrl(ReaderApp.getInstance(), it)
                            }
                        }
                    }
                    dlg.setActionLater(labLater)
                    dlg.setActionDownload(labDownload)

                    // Outside touches do not dismiss the dialog, and the screen behind it is
                    // dimmed to 0.8.
                    dlg.setCanceledOnTouchOutside(false)
                    dlg.window?.setDimAmount(0.8f)
                    dlg.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    dlg.show()
                } else {
                    continueLoading()
                }
            } else {
                showError()
            }
        } ?: run {
            // The isFinishing check avoids a second finish call when the screen is already
            // closing.
            if (!isFinishing) {
                finish()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        val feedId: String? = intent.getStringExtra("feed_id")
        val breaking: Any? = intent.getSerializableExtra("BreakingObject")

        // Parsed the same way as in onCreate. The new values are used by the next continueLoading.
        mFeedId = feedId.takeUnless { it.isNullOrEmpty() }
        mBreaking = breaking as? Breaking
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // Finishing here also clears the flag through the overridden finish.
        if (AppState.isExit) {
            finish()
            return
        }

        // The edition screen is launched with NEW_TASK and CLEAR_TOP through the app's main
        // handler, and no load starts until editions exist.
        if (LocaleUtils.getSelectedEditions() == null) {
            // no selected edition -- open edition activity
            val editionIntent = OpenActivityEvent.ActivityIntentBuilder(EditionActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .build()
            ReaderApp.getInstance().mainHandler.post(editionIntent)
        } else if (!isLoadStarted) {
            // we have selected editions -- can load data
            startLoading()
        }
    }

    private fun startLoading() {
        // Set before anything else so that a resume during the load does not call this again.
        isLoadStarted = true
        showProgress()

        if (IS_SHOW_ERROR
            && (System.currentTimeMillis() % 5 == 0L || System.currentTimeMillis() % 2 == 0L)
        ) {
            ReaderApp.getInstance().mainHandler.postDelayed({
                showError()
            }, 500)
        } else {
            // Marks the app-wide primary load as running; onEventMainThread clears it when the
            // result arrives.
            AppState.inPrimaryLoadingProcess = true

            val initialLoadTask = StartupLoadTask()
            initialLoadTask.isInitialLoad = true
            initialLoadTask.executeOnThreadCustomExecutor(
                StartupLoadTask::class.java.simpleName, null as Void?
            )
        }
    }

    private fun continueLoading() {
        hideProgress()
        // The splash screen does not finish itself here.
        val intentBuilder = OpenActivityEvent.ActivityIntentBuilder(MainActivity::class.java)

        intentBuilder
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        mBreaking?.let {
            intentBuilder.putExtra("BreakingObject", it)
        }

        // feed_id is always put, even when null, while BreakingObject is added only when present.
        val startArticleOnLoad = intentBuilder
            .putExtra("feed_id", mFeedId)
            .build()

        // The launch is posted to the main handler with a 100 ms delay, after the progress view is
        // hidden.
        ReaderApp.getInstance().mainHandler.postDelayed(startArticleOnLoad, 100)
    }

    private fun showProgress() {
        binding.splashProgress.visibility = View.VISIBLE
        binding.splashProgress.startLoadingAnimation()
    }

    private fun hideProgress() {
        binding.splashProgress.stopLoadingAnimation()
        binding.splashProgress.visibility = View.GONE
    }

    /**
     * The progress view is hidden first so that only the retry view shows.
     */
    private fun showError() {
        hideProgress()
        repeatView.visibility = View.VISIBLE
    }

    companion object {
        // only for debug
        private const val IS_SHOW_ERROR = false
    }
}
