package ru.belrolia.reader5.listener;

import com.a02;
import com.u2beu2be;
import com.ys4;

/**
 * Player listener that starts one fixed video as soon as the player reports it is ready.
 */
public final class YoutubeWebPlayerListener extends u2beu2be {
  public static final int $stable = 0;

  public YoutubeWebPlayerListener(String youtubeId) {
    this.youtubeId = youtubeId;
  }

  private final String youtubeId;

  @Override
  public void onReady(ys4 youTubePlayer) {
    a02.ˉ(youTubePlayer, "youTubePlayer");
    if (youtubeId != null) {
      // A null id leaves the player ready but idle; a non-null id is loaded and plays from second
      // 0.
      youTubePlayer.ʿ(youtubeId, 0.0F);
    }
  }
}
