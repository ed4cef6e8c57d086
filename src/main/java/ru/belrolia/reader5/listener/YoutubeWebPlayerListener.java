/*
 * Player listener that, once the YouTube player reports it is ready, loads the video whose id was
 * given at construction.
 */
package ru.belrolia.reader5.listener;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;

import kotlin.jvm.internal.Intrinsics;

public final class YoutubeWebPlayerListener extends AbstractYouTubePlayerListener {
  public static final int $stable = 0;

  public YoutubeWebPlayerListener(String youtubeId) {
    this.youtubeId = youtubeId;
  }

  private final String youtubeId;

  @Override
  public void onReady(YouTubePlayer youTubePlayer) {
    Intrinsics.checkNotNullParameter(youTubePlayer, "youTubePlayer");
    // A null id leaves the ready player idle; the second argument, 0.0, is the start offset in
    // seconds, so playback begins at the start of the video.
    if (youtubeId != null) {
      youTubePlayer.loadVideo(youtubeId, 0.0F);
    }
  }
}
