/*
 * Runs the startup load, then opens the feed screen. Each resume applies the selected edition's
 * locale, updates the rate-prompt launch counters and starts StartupLoadTask; an exit flag or a
 * load already running skips this. The task's outcome arrives as a DoFinish event. Status 2 starts
 * an update check and opens FeedActivity with the feed id from the launching intent; any other
 * status shows an indefinite snackbar whose retry action starts the load again. The shared
 * AppState.inPrimaryLoadingProcess flag keeps a second load from starting while one runs.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.AuthTokenStore;
import com.LocaleUtils;
import com.google.android.material.snackbar.Snackbar;
import com.ProgressHelper;
import com.UpdateCheckTask;
import com.StartupLoadTask;
import com.FontScale;
import com.TypefaceProvider;
import de.greenrobot.event.EventBus;
import com.OpenActivityEvent;
import com.LoadingState;

import ru.AppState;
import ru.belrolia.radioSp21.views.AnimationOverriddenActivityBaseSp21;
import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader4.ReaderApp;
import ru.belrolia.reader4.event.DoFinish;
import ru.belrolia.reader4.event.content_edition.DoCloseContentEdition;

public class SplashActivity extends AnimationOverriddenActivityBaseSp21 {

    public ProgressHelper loadingProgress;
    public View rootLayout;
    public TextView tagTextView;
    /**
     * Taken from the launching intent only when it is non-empty, then passed on to FeedActivity;
     * otherwise it stays null.
     */
    public String feedId = null;
    public int tagSize = 0;

    private void onRetryClicked(View v) {
        startLoading();
    }

    public final void continueLoading() {
        hideProgress();
        OpenActivityEvent activityIntent = new OpenActivityEvent.ActivityIntentBuilder(FeedActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .putExtra("feed_id", feedId)
                .build();

        Handler handler = ReaderApp.getInstance().getMainHandler();
        // The FeedActivity launch, with NEW_TASK and CLEAR_TOP, is posted to the app's main
        // handler 100 ms later rather than started in place.
        handler.postDelayed(activityIntent, 100);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit flag is cleared after finishing, so the next launch of this screen is not
        // finished at once by onResume.
        AppState.isExit = false;
    }

    public final void hideProgress() {
        loadingProgress.hide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("feed_id"))) {
            feedId = getIntent().getStringExtra("feed_id");
        }

        setContentView(R.layout.activity_splash);
        rootLayout = findViewById(R.id.activity_splash_root_layout);
        loadingProgress = new ProgressHelper(findViewById(R.id.progress_activity_splash));
        tagTextView = (TextView) findViewById(R.id.tag_text_view_symbol);

        // The stored font-size setting (default 100) scales the default tag dimension. setTextSize
        // takes sp, while getTextSize returns pixels, so settings_tag stores the scaled size in
        // pixels.
        float fontSize = FontScale.scaleSize(
                ApiEngineHelper.getInstance().getIntValue(
                        "settings_font_size",
                        100
                ),
                getResources().getDimension(
                        R.dimen.tags_default_typeface_size
                )
        );

        tagTextView.setTypeface(
                TypefaceProvider.getInstance().getTypeface());
        tagTextView.setTextSize(fontSize);

        tagSize = (int) tagTextView.getTextSize();
        ApiEngineHelper.getInstance().putIntValue("settings_tag", tagSize);

        ApiEngineHelper.getInstance().commitIntDutyValues();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    public void onEventMainThread(DoFinish doFinish) {
        // The loading flag is cleared before the event is examined, so a retry or a later resume
        // can start a new load. A null event finishes the activity unless it is already finishing.
        AppState.inPrimaryLoadingProcess = false;
        if (doFinish != null) {
            if (doFinish.getStatusCode() == 2) {
                new UpdateCheckTask().executeOnThreadCustomExecutor(UpdateCheckTask.class.getSimpleName(), new Void[]{null});
                continueLoading();
            } else {
                showError();
            }
        } else {
            if (!isFinishing()) {
                finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // An exit request finishes at once. A load that is still running is left alone, so its
        // DoFinish event is not followed by a second load.
        if (AppState.isExit) {
            finish();
            return;
        }
        if (AppState.inPrimaryLoadingProcess) {
            return;
        }

        LocaleUtils.applySelectedEdition(this);
        LocaleUtils.applySelectedEdition(ReaderApp.getInstance());

        startLoading();
    }

    public final void showError() {
        hideProgress();
        Snackbar.make(rootLayout, R.string.hs_loading_error, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.try_again, this::onRetryClicked).show();
    }

    public final void showProgress() {
        loadingProgress.show();
    }

    public final void startLoading() {
        LoadingState.pendingResult = null;
        updateLaunchStats();

        showProgress();
        AppState.inPrimaryLoadingProcess = true;
        StartupLoadTask primaryLoadingTask = new StartupLoadTask();
        primaryLoadingTask.isInitialLoad = true;
        primaryLoadingTask.executeOnThreadCustomExecutor(
                StartupLoadTask.class.getSimpleName(),
                new Void[]{null}
        );
    }

    public final void updateLaunchStats() {
        // Nothing is counted while rating is disabled. A prompt already flagged as needed is
        // cleared, and that launch is not counted.
        if (AuthTokenStore.isRatingDisabled()) {
            return;
        }
        if (AuthTokenStore.isRatingNeeded()) {
            AuthTokenStore.setRatingNeeded(false);
            return;
        }
        long currentTime = System.currentTimeMillis();
        int versionCode = 0;
        try {
            // If the package lookup fails, the version code stays 0 for the comparison below.
            versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        int storedCode = AuthTokenStore.getLastAppVersion();
        // A new version code resets the launch count to 0 and stores the code as the last rating
        // value. After that, only the 60-day branch below can fire unless the code is 0.
        if (storedCode != versionCode) {
            AuthTokenStore.setLastAppVersion(versionCode);
            AuthTokenStore.setRatingStartCount(0);
            AuthTokenStore.setLastRating(versionCode);
        }
        int launchCount = AuthTokenStore.getRatingStartCount();
        AuthTokenStore.setRatingStartCount(++launchCount);
        long lastLaunch = AuthTokenStore.getTimestampLastRating();
        // The first branch needs more than 30 launches, more than 30 days (2,592,000,000 ms) since
        // the stored timestamp, and a last rating of 0. For example, a 31st launch 31 days after
        // the timestamp sets the flag. With a non-zero last rating, more than 60 days
        // (5,184,000,000 ms) is enough at any launch count.
        if (launchCount > 30 && (currentTime - lastLaunch) > 30L * 24L * 60L * 60L * 1000L
                && AuthTokenStore.getLastRating() == 0) {
            AuthTokenStore.setRatingNeeded(true);
        } else if (AuthTokenStore.getLastRating() != 0
                && (currentTime - lastLaunch) > 60L * 24L * 60L * 60L * 1000L) {
            AuthTokenStore.setRatingNeeded(true);
        }
    }

    public void onEventMainThread(DoCloseContentEdition doCloseContentEdition) {
        // Closing the content edition screen restarts the whole startup load.
        startLoading();
    }
}
