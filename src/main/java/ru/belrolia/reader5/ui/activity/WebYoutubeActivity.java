/*
 * Activity that plays one YouTube video in an embedded player. It takes the video id from the
 * YOUTUBE_ID intent extra and finishes at once when that extra is absent. The player view is
 * registered as a lifecycle observer so it follows the activity's lifecycle, and its listener
 * loads the video once the player is ready.
 */
package ru.belrolia.reader5.ui.activity;

import africa.sputniknews.R;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import ru.belrolia.reader5.listener.YoutubeWebPlayerListener;

public final class WebYoutubeActivity extends AppCompatActivity {
  public static final int $stable = 8;

  private YouTubePlayerView youTubePlayerView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getIntent() != null && getIntent().getStringExtra("YOUTUBE_ID")!=null) {
    setContentView(R.layout.activity_web_youtube);
    youTubePlayerView = findViewById(R.id.youtube_player_view);
    if (youTubePlayerView != null) {
      getLifecycle().addObserver(youTubePlayerView);
      String youtubeId = getIntent().getStringExtra("YOUTUBE_ID");
      youTubePlayerView.addYouTubePlayerListener(new YoutubeWebPlayerListener(youtubeId));
    }
    } else {
      // Without an id, no layout is set and the activity finishes.
      finish();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (youTubePlayerView != null) {
      // This undoes the addObserver call in onCreate. The field stays null when the activity
      // finished early or the view was not found, so the check skips removal in that case.
      getLifecycle().removeObserver(youTubePlayerView);
    }
    youTubePlayerView = null;
  }
}
