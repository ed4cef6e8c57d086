/*
 * Base for RecyclerView adapters whose data list can hold a block of pinned tags. addPinnedTag and
 * removePinnedTag both scan fullData for PinsFeedItem entries and rebuild the tag rows of those
 * that still have tags. They then edit the list and send the matching item notification:
 * addPinnedTag replaces or inserts the block taken from TagsSearchCache, and removePinnedTag drops
 * a block that has no tags left. indexOfPinnedTags only sets the slot for a new block; the
 * position of a found block is kept in a local variable.
 */
package ru.belrolia.reader5.adapter;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import ru.belrolia.reader4.data.article.IArticle;
import ru.belrolia.reader4.data.article.PinsFeedItem;
import ru.belrolia.reader4.data.article.TagItem;
import ru.belrolia.reader4.data.article.TagRow;
import ru.belrolia.reader4.data.article.body.TagsBodyItem;
import ru.belrolia.reader5.data.search.TagsSearchCache;

public abstract class BasePinnedAdapter extends RecyclerView.Adapter
{
    public static final int $stable = 8;
    @NotNull
    private final List<IArticle> fullData;
    private int indexOfPinnedTags;
    
    public BasePinnedAdapter() {
        // Default slot for a new pinned block. A slot past fullData.size() appends the block at
        // the end instead.
        this.indexOfPinnedTags = 2;
        this.fullData = new ArrayList<IArticle>();
    }
    
    public final void addPinnedTag(@NotNull final TagItem tagItem) {
        // tagItem is only checked for null; the block's content comes from TagsSearchCache.
        Intrinsics.checkNotNullParameter((Object)tagItem, "tagItem");
        final List<IArticle> fullData = this.fullData;
        final Iterator<IArticle> iterator = fullData.iterator();
        int indexOfPinnedTags = -1;
        boolean inserted = true;
        while (iterator.hasNext()) {
            final IArticle next = iterator.next();
            if (next instanceof PinsFeedItem) {
                // indexOf returns the first equal element, and each later PinsFeedItem overwrites
                // this value, so with several blocks the last one found wins.
                indexOfPinnedTags = fullData.indexOf(next);
                final PinsFeedItem pinsFeedItem = (PinsFeedItem)next;
                final TagsBodyItem tagsBodyItem = pinsFeedItem.getTagsBodyItem();
                ArrayList<String> allTags;
                if (tagsBodyItem != null && (allTags = tagsBodyItem.getAllTags()) != null && !allTags.isEmpty()) {
                    final TagsBodyItem rowsBodyItem = pinsFeedItem.getTagsBodyItem();
                    if (rowsBodyItem != null) {
                        final ArrayList<TagRow> tagRows = rowsBodyItem.getTagRows();
                        if (tagRows != null) {
                            // Rows are cleared first so that setupTagRows starts from an empty row
                            // list.
                            tagRows.clear();
                        }
                    }
                    final TagsBodyItem setupBodyItem = pinsFeedItem.getTagsBodyItem();
                    if (setupBodyItem != null) {
                        setupBodyItem.setupTagRows();
                    }
                }
            }
        }
        // an existing pinned block is replaced in place, otherwise a new one goes to the default index
        if (indexOfPinnedTags > -1) {
            // The list is changed only after the loop, because removing during the iteration would
            // make the iterator throw ConcurrentModificationException.
            this.fullData.remove(indexOfPinnedTags);
            inserted = false;
        }
        else {
            // Example: with one item in fullData and a default slot of 2, min gives 1, so the
            // block is appended at the end.
            indexOfPinnedTags = Math.min(this.indexOfPinnedTags, this.fullData.size());
        }
        final PinsFeedItem pinnedTags = TagsSearchCache.INSTANCE.getPinnedTags();
        // A cached block without a body isn't inserted. If an old block was removed, only the
        // removal is reported; if there was no old block, nothing changes.
        if (pinnedTags.getTagsBodyItem() == null) {
            if (!inserted) {
                this.notifyItemRemoved(indexOfPinnedTags);
            }
            return;
        }
        this.fullData.add(indexOfPinnedTags, pinnedTags);
        if (inserted) {
            this.notifyItemInserted(indexOfPinnedTags);
            return;
        }
        // The new block takes the old block's position, so the replacement is reported as a change
        // rather than as a removal plus an insertion.
        this.notifyItemChanged(indexOfPinnedTags);
    }
    
    @NotNull
    public final List<IArticle> getFullData() {
        return this.fullData;
    }
    
    public final int getIndexOfPinnedTags() {
        return this.indexOfPinnedTags;
    }
    
    public final void removePinnedTag(@NotNull final TagItem tagItem) {
        Intrinsics.checkNotNullParameter((Object)tagItem, "tagItem");
        int indexOfPinnedTags = -1;
        boolean removeBlock = false;
        // The for-each iterator would throw if the list changed inside the loop, so removal waits
        // until after it.
        for (final IArticle article : this.fullData) {
            if (article instanceof PinsFeedItem) {
                indexOfPinnedTags = this.fullData.indexOf(article);
                final PinsFeedItem pinsFeedItem = (PinsFeedItem)article;
                final TagsBodyItem tagsBodyItem = pinsFeedItem.getTagsBodyItem();
                ArrayList<String> allTags;
                if (tagsBodyItem != null && (allTags = tagsBodyItem.getAllTags()) != null && !allTags.isEmpty()) {
                    final TagsBodyItem rowsBodyItem = pinsFeedItem.getTagsBodyItem();
                    if (rowsBodyItem != null) {
                        final ArrayList<TagRow> tagRows = rowsBodyItem.getTagRows();
                        if (tagRows != null) {
                            tagRows.clear();
                        }
                    }
                    final TagsBodyItem setupBodyItem = pinsFeedItem.getTagsBodyItem();
                    if (setupBodyItem != null) {
                        setupBodyItem.setupTagRows();
                    }
                    // A block that still has tags stays in the list, with its rows rebuilt.
                    continue;
                }
                // no tags left in the pinned block
                removeBlock = true;
            }
        }
        // If no block was found, nothing is changed or notified. removeBlock is never reset, so
        // any empty block sets it, while the index points at the last block found.
        if (indexOfPinnedTags > -1) {
            if (removeBlock) {
                this.fullData.remove(indexOfPinnedTags);
                this.notifyItemRemoved(indexOfPinnedTags);
            }
            else {
                this.notifyItemChanged(indexOfPinnedTags);
            }
        }
    }
    
    public final void setIndexOfPinnedTags(final int indexOfPinnedTags) {
        // Affects only where a future block is inserted; a block already in the list doesn't move.
        this.indexOfPinnedTags = indexOfPinnedTags;
    }
}
