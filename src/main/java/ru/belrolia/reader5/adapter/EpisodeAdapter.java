/*
 * Lists podcast episodes in a RecyclerView with a single row layout. setEpisodes copies the given
 * episodes into items and redraws. onCreateViewHolder inflates an episode row and hands it the
 * shared click listener, and onBindViewHolder passes the episode at each position to its holder.
 */
package ru.belrolia.reader5.adapter;

import africa.sputniknews.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.belrolia.reader5.data.podcast.Episode;
import ru.belrolia.reader5.holder.episode.EpisodeItemHolder;

public final class EpisodeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int $stable = 8;
    @NotNull
    private final Context context;
    @NotNull
    private final View.OnClickListener episodeListener;
    @NotNull
    private final ArrayList<Episode> items;
    
    public EpisodeAdapter(@NotNull final Context context, @NotNull final View.OnClickListener episodeListener) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Intrinsics.checkNotNullParameter((Object)episodeListener, "episodeListener");
        this.context = context;
        this.episodeListener = episodeListener;
        this.items = new ArrayList<Episode>();
    }
    
    @NotNull
    public final Context getContext() {
        return this.context;
    }
    
    @NotNull
    public final View.OnClickListener getEpisodeListener() {
        return this.episodeListener;
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @NotNull
    public final ArrayList<Episode> getItems() {
        // Returns the field itself; changes made through it show only after a notify call.
        return this.items;
    }
    
    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter((Object)viewHolder, "holder");
        // Only EpisodeItemHolder rows are bound, and that is the only holder this adapter creates.
        if (viewHolder instanceof EpisodeItemHolder) {
            final EpisodeItemHolder episodeItemHolder = (EpisodeItemHolder)viewHolder;
            final Object value = this.items.get(position);
            Intrinsics.checkNotNullExpressionValue(value, "items[position]");
            episodeItemHolder.onBind((Episode)value);
        }
    }
    
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout params from the XML apply. Every row gets the same listener.
        return (RecyclerView.ViewHolder)new EpisodeItemHolder(LayoutInflater.from((Context)this.context).inflate(R.layout.episode_list_item, viewGroup, false), this.episodeListener);
    }
    
    public final void setEpisodes(@NotNull final List<Episode> episodes) {
        Intrinsics.checkNotNullParameter((Object)episodes, "episodes");
        // The episodes are copied into the adapter's own list, so later changes to the argument
        // don't reach it.
        this.items.clear();
        this.items.addAll(episodes);
        this.notifyDataSetChanged();
    }
}
