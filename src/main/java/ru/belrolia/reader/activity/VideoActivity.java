/*
 * Builds one player per activity instance, points it at the Intent's URI and starts playback at
 * once. The player lives from onCreate until onDestroy releases it.
 */
package ru.belrolia.reader.activity;

import africa.sputniknews.R;

import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the video URL given as the Intent's data full screen. ShareHelper's video intent builders
 * start it; an Intent without data closes it.
 */
public final class VideoActivity extends AppCompatActivity {

    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Finishing here leaves player null, which onDestroy checks for.
        if (uri == null) {
            finish();
            return;
        }
        setContentView(R.layout.activity_video);
        player = new SimpleExoPlayer.Builder(this).build();
        ((PlayerView) findViewById(R.id.player_view)).setPlayer(player);
        // The media item is set before prepare, so prepare has something to load.
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
        player.play();
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            // Releasing frees the player's resources; nulling the field keeps a second release
            // from running.
            player.release();
            player = null;
        }
        super.onDestroy();
    }
}
