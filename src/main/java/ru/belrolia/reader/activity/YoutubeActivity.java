/*
 * Plays one YouTube video full screen through the YouTube player library and falls back to a web
 * player activity when initialisation fails. onCreate reads the video id from the YOUTUBE_ID
 * extra, cuts off any query part and starts player initialisation with the key from
 * ApiEngineHelper. The library then calls back onInitializationSuccess or onInitializationFailure
 * on this activity. The player passed to the success callback is kept so that onDestroy can
 * release it. retryInitialize is reached when loadVideo or onResume throws. It allows one more
 * initialisation before the activity gives up.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.BaseYoutubeActivity;
import com.ErrorLogger;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import kotlin.text.Regex;
import kotlin.text.StringsKt;

import ru.belrolia.reader4.ApiEngineHelper;
import ru.belrolia.reader5.ui.activity.WebYoutubeActivity;

public final class YoutubeActivity extends BaseYoutubeActivity implements YouTubePlayer.OnFullscreenListener {
    @Override
    public AssetManager getAssets() {
        AssetManager assets = getResources().getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "resources.assets");
        return assets;
    }

    /**
     * Holds the id without any query part once onCreate has trimmed it, and is forwarded unchanged
     * to the fallback activity.
     */
    public String videoId;
    public YouTubePlayer player;
    public YouTubePlayerView playerView;
    /**
     * Set by the first retryInitialize call, so any later call finishes the activity instead of
     * initialising again.
     */
    public boolean retried;

    @Override
    public void onCreate(Bundle savedBundle) {
        super.onCreate(savedBundle);
        // no title bar, fullscreen window
        requestWindowFeature(1);
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.activity_youtube);
        // Without an id there is nothing to play, so the activity closes before the player view is
        // touched.
        if (getIntent() == null || getIntent().getStringExtra("YOUTUBE_ID") == null) {
            finish();
            return;
        }
        videoId = getIntent().getStringExtra("YOUTUBE_ID");
        if (!TextUtils.isEmpty(videoId)) {
            String str = this.videoId;
            Intrinsics.checkNotNull(str);
            // Everything from the first "?" onward is dropped. For example, "abc123?t=10" splits
            // into ["abc123", "t=10"] and videoId becomes "abc123".
            if (StringsKt.contains(str, "?", false)) {
                String string = this.videoId;
                Intrinsics.checkNotNull(string);
                Object[] objArr = (Object[]) new Regex("\\?").split((CharSequence) string, 0).toArray(new String[0]);
                // The XOR with true is a non-empty test: the first element is taken only when the
                // split returned at least one part.
                if ((((String[]) objArr).length == 0) ^ true) {
                    this.videoId = ((String[]) objArr)[0];
                }
            }
        }
        this.playerView = (YouTubePlayerView) findViewById(R.id.youtube_player);
        // Initialisation is asynchronous. Its result arrives in one of the two callbacks below,
        // with this activity as the listener.
        if (this.playerView != null) {
            this.playerView.initialize(ApiEngineHelper.getInstance().getGcpKey(), this);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(youTubeInitializationResult, "errorReason");
        // The failed activity closes and the same, already trimmed id is handed to
        // WebYoutubeActivity.
        finish();
        Intent intent = new Intent(getApplicationContext(), WebYoutubeActivity.class);
        intent.putExtra("YOUTUBE_ID", this.videoId);
        startActivity(intent);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
        Intrinsics.checkNotNullParameter(provider, "provider");
        Intrinsics.checkNotNullParameter(youTubePlayer, "player");
        this.player = youTubePlayer;
        youTubePlayer.addFullscreenControlFlag(8);
        // Fullscreen changes are reported to this activity, but onFullscreen ignores them.
        youTubePlayer.setOnFullscreenListener(this);
        // A restored player keeps its earlier video, so loadVideo runs only on a fresh
        // initialisation.
        if (!wasRestored) {
            try {
                youTubePlayer.loadVideo(this.videoId);
            } catch (Exception exception) {
                // A failed load is logged and counted against the single retry.
                ErrorLogger.logError(exception);
                retryInitialize();
            }
        }
    }

    @Override
    public void onDestroy() {
        // The player exists only after a successful initialisation. Releasing it here frees it
        // before the activity is destroyed.
        if (this.player != null) {
            YouTubePlayer youTubePlayer = this.player;
            Intrinsics.checkNotNull(youTubePlayer);
            youTubePlayer.release();
        }
        super.onDestroy();
    }

    @Override
    public void onFullscreen(boolean z) {
    }

    @Override
    public void onResume() {
        try {
            // An exception from the base resume is logged and treated like a failed load: one
            // re-initialisation, then finish.
            super.onResume();
        } catch (Exception e) {
            ErrorLogger.logError(e);
            retryInitialize();
        }
    }

    @Override
    public YouTubePlayer.Provider getYouTubePlayerProvider() {
        YouTubePlayerView youTubePlayerView = this.playerView;
        // Throws when the layout has no player view, because the Kotlin intrinsic rejects a null
        // value.
        Intrinsics.checkNotNull(youTubePlayerView);
        return youTubePlayerView;
    }

    public final void retryInitialize() {
        // The first call re-initialises and sets retried even when initialize throws. That path
        // also finishes after logging the error.
        if (this.retried) {
            finish();
        } else {
            try {
                if (this.playerView != null) {
                    this.playerView.initialize(ApiEngineHelper.getInstance().getGcpKey(), this);
                }
            } catch (Exception e) {
                ErrorLogger.logError(e);
                finish();
            }
            this.retried = true;
        }
    }
}
