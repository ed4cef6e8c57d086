/*
 * Shows one podcast episode as a RecyclerView row. The constructor binds the row's views and
 * attaches the click listener the caller supplies. onBind then fills the title, the formatted
 * duration, the text colour and the playing indicator from an Episode, and stores that Episode as
 * the row's tag under R.id.episode_tag.
 */
package ru.belrolia.reader5.holder.episode;

import androidx.core.content.ContextCompat;
import africa.sputniknews.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ItemEpisodeBinding;
import java.util.concurrent.TimeUnit;

import ru.belrolia.reader5.data.podcast.Episode;

public final class EpisodeItemHolder extends RecyclerView.ViewHolder {
    private final ItemEpisodeBinding binding;

    public EpisodeItemHolder(@NonNull View view, @NonNull View.OnClickListener episodeListener) {
        super(view);
        binding = ItemEpisodeBinding.bind(view);
        itemView.setOnClickListener(episodeListener);
    }

    /**
     * Splits the milliseconds into hours, minutes and seconds, and drops the hour field when it is
     * zero; for example, 125000 gives "02:05" and 3725000 gives "01:02:05".
     */
    private String getShortTimeFromMs(long pMs) {
        long hours = TimeUnit.MILLISECONDS.toHours(pMs);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(pMs) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(pMs) % 60;

        String out;

        if (hours == 0) {
            out = String.format("%02d:%02d", minutes, seconds);
        } else {
            out = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        }

        return out;
    }

    /**
     * A null duration is treated as 0 and shows as "00:00"; the seconds value is multiplied by
     * 1000 before formatting.
     */
    public final void onBind(@NonNull Episode pEpisode) {
        itemView.setTag(R.id.episode_tag, pEpisode);

        binding.titleView.setText(pEpisode.getTitle());
        // Duration is stored in seconds
        binding.durationView.setText(getShortTimeFromMs((pEpisode.getDuration() == null ? 0 : pEpisode.getDuration()) * 1000));

        int color;

        // A listened episode is drawn in the secondary colour, except while it is playing, when it
        // keeps the primary colour.
        if (pEpisode.getWasListened() && !pEpisode.isPlaying()) {
            color = ContextCompat.getColor(itemView.getContext(), R.color.label_secondary);
        } else {
            color = ContextCompat.getColor(itemView.getContext(), R.color.label_primary);
        }

        binding.titleView.setTextColor(color);
        binding.durationView.setTextColor(color);

        // Both branches set both views because holders are recycled, so every bind must undo the
        // previous episode's state; INVISIBLE keeps the view's layout space, so the row does not
        // shift.
        if(pEpisode.isPlaying()){
            binding.playingView.setVisibility(View.VISIBLE);
            binding.durationView.setVisibility(View.INVISIBLE);
        }else{
            binding.playingView.setVisibility(View.INVISIBLE);
            binding.durationView.setVisibility(View.VISIBLE);
        }
    }
}
