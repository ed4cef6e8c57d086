/*
 * Shows a list of editions in a RecyclerView with three row kinds, chosen by each item's type: a
 * top decoration, region headers and selectable editions. The selection is tracked by id in
 * selectedEditionId. Tapping a row clears the previous selection, marks the new one and passes the
 * row's view, whose tag holds the edition id, to editionClickListener. setupRecommendedEditions
 * copies editions matching the device country, or failing that its language, to the top of the
 * list, and recommendationCellsCount tells binding which leading rows count as recommended.
 */
package ru.belrolia.reader5.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import com.FallbackHolder;
import com.EditionSelectingHolder;
import com.EditionRegionHolder;
import com.EditionItemViewHolder;
import com.ItemEditionSelectingBinding;
import com.ItemEditionRegionBinding;
import com.EditionItemBinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionCountryMapper;
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionItem;
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionLanguageMapper;
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionRegionItem;
import ru.belrolia.radioSp21.obsolete.settings.data.edition.EditionTopDecorItem;
import ru.belrolia.radioSp21.obsolete.settings.data.edition.IEditionItem;
import ru.belrolia.radioSp21.obsolete.settings.data.locale.LocCountryLang;
import ru.belrolia.reader5.data.language.Edition;
import ru.belrolia.sp21.util.CountryCodeGetter;

public final class EditionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    public static final int $stable = 8;
    @NotNull
    private final Context context;
    @NotNull
    private final View.OnClickListener editionClickListener;
    @NotNull
    private final ArrayList<IEditionItem> items;
    /**
     * Size of the country or language lookup result; 0 means none. Rows at positions up to this
     * count are bound as recommended.
     */
    private int recommendationCellsCount;
    @Nullable
    private String selectedEditionId;
    /**
     * Holder of the most recently created type 3 row.
     */
    @Nullable
    private EditionItemViewHolder topDecorHolder;
    
    public EditionsAdapter(@NotNull final Context context, @NotNull final View.OnClickListener editionClickListener) {
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Intrinsics.checkNotNullParameter((Object)editionClickListener, "editionClickListener");
        this.context = context;
        this.editionClickListener = editionClickListener;
        this.items = new ArrayList<IEditionItem>();
    }
    
    private final void selectEdition(final EditionItem editionItem, final EditionSelectingHolder holder) {
        final String selectedEditionId = this.selectedEditionId;
        // With nothing selected yet, there is no row to clear.
        if (selectedEditionId != null) {
            // Tapping the edition that is already selected returns here, so the listener isn't
            // called.
            if (Intrinsics.areEqual((Object)editionItem.getEditionWrap().getEdition().getEditionId(), (Object)selectedEditionId)) {
                return;
            }
            for (final IEditionItem next : this.items) {
                if (next instanceof EditionItem) {
                    // Only the first row whose id matches the old selection is cleared, and
                    // notifyDataSetChanged rebinds every row so the cleared state is drawn.
                    if (!Intrinsics.areEqual((Object)((EditionItem)next).getEditionWrap().getEdition().getEditionId(), (Object)this.selectedEditionId)) {
                        continue;
                    }
                    ((EditionItem)next).getEditionWrap().setSelected(false);
                    this.notifyDataSetChanged();
                    break;
                }
            }
        }
        this.selectedEditionId = editionItem.getEditionWrap().getEdition().getEditionId();
        editionItem.getEditionWrap().setSelected(true);
        holder.setSelectedState(true);
        // The listener gets the row view, whose tag onBindViewHolder set to the edition id.
        this.editionClickListener.onClick(holder.itemView);
    }
    
    private final void setupRecommendedEditions() {
        final LocCountryLang countryLang = CountryCodeGetter.INSTANCE.getCountryLang(this.context);
        // Without country and language data, items stay as they are and the count stays 0.
        if (countryLang == null) {
            return;
        }
        List<Edition> editionsByCountry;
        if (countryLang.getCountryCode() != null) {
            final EditionCountryMapper instance = EditionCountryMapper.INSTANCE;
            final String countryCode = countryLang.getCountryCode();
            Intrinsics.checkNotNull((Object)countryCode);
            editionsByCountry = instance.getEditionsByCountry(countryCode);
        }
        else {
            editionsByCountry = null;
        }
        // fall back to the language when the country gives no editions
        if ((editionsByCountry == null || editionsByCountry.isEmpty()) && countryLang.getLangCode() != null) {
            final EditionLanguageMapper languageMapper = EditionLanguageMapper.INSTANCE;
            final String langCode = countryLang.getLangCode();
            Intrinsics.checkNotNull((Object)langCode);
            editionsByCountry = languageMapper.getEditionsByLanguage(langCode);
        }
        if (editionsByCountry != null && !editionsByCountry.isEmpty()) {
            // The count is the size of the lookup result, not the number of rows actually copied.
            this.recommendationCellsCount = editionsByCountry.size();
            final Iterator<Edition> iterator = editionsByCountry.iterator();
            int editionIndex = 0;
            // Copies go in from position 1, right after the first item.
            int insertIndex = 1;
            while (true) {
                final int nextEditionIndex = editionIndex + 1;
                if (!iterator.hasNext()) {
                    break;
                }
                final Edition edition = iterator.next();
                for (final IEditionItem item : this.items) {
                    if (item instanceof EditionItem) {
                        if (!Intrinsics.areEqual(item.getId(), (Object)edition.getEditionId())) {
                            continue;
                        }
                        ((EditionItem)item).setIsEndOfGroup(editionIndex == editionsByCountry.size() - 1);
                        // The same object is inserted a second time, so the flag set above also
                        // shows on its original row. break follows at once, so the for-each
                        // iterator is never advanced after the list changes and doesn't throw.
                        this.items.add(insertIndex, item);
                        ++insertIndex;
                        break;
                    }
                }
                // The counter advances for every edition, whether or not a row matched it.
                editionIndex = nextEditionIndex;
            }
        }
    }
    
    @NotNull
    public final Context getContext() {
        return this.context;
    }
    
    @NotNull
    public final View.OnClickListener getEditionClickListener() {
        return this.editionClickListener;
    }
    
    @Override
    public int getItemCount() {
        return this.items.size();
    }
    
    @Override
    public long getItemId(final int position) {
        // Positions past the list fall back to the base id, which is RecyclerView.NO_ID by
        // default.
        if (this.items.size() <= position) {
            return super.getItemId(position);
        }
        // The cast to long comes before abs, so a hash of Integer.MIN_VALUE becomes 2147483648
        // instead of staying negative. Rows holding the same object get the same id.
        return Math.abs((long)this.items.get(position).hashCode());
    }
    
    @Override
    public int getItemViewType(final int position) {
        // Types 1, 2 and 3 are mapped to holders in onCreateViewHolder.
        return this.items.get(position).getType();
    }
    
    @NotNull
    public final ArrayList<IEditionItem> getItems() {
        return this.items;
    }
    
    @Nullable
    public final String getSelectedEditionId() {
        return this.selectedEditionId;
    }
    
    @Nullable
    public final EditionItemViewHolder getTopDecorHolder() {
        return this.topDecorHolder;
    }
    
    @Override
    public void onBindViewHolder(@NotNull final RecyclerView.ViewHolder viewHolder, final int position) {
        Intrinsics.checkNotNullParameter((Object)viewHolder, "holder");
        final Object value = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(value, "items[position]");
        final IEditionItem editionItem = (IEditionItem)value;
        // Each branch needs both the item kind and the holder kind to match; on a mismatch the row
        // stays unbound. Recommended flag example: with a count of 3, positions 0 to 3 get true.
        if (editionItem instanceof EditionTopDecorItem && viewHolder instanceof EditionItemViewHolder) {
            ((EditionItemViewHolder)viewHolder).bindEditionState(editionItem, this.recommendationCellsCount > 0 && position <= this.recommendationCellsCount);
        }
        if (editionItem instanceof EditionRegionItem && viewHolder instanceof EditionRegionHolder) {
            ((EditionRegionHolder)viewHolder).bind(editionItem);
        }
        if (editionItem instanceof EditionItem && viewHolder instanceof EditionSelectingHolder) {
            final EditionSelectingHolder selectingHolder = (EditionSelectingHolder)viewHolder;
            final EditionItem editionItem2 = (EditionItem)editionItem;
            selectingHolder.bind(editionItem2, this.recommendationCellsCount > 0 && position <= this.recommendationCellsCount);
            // Binding only sets the selected state; clearing it happens in selectEdition.
            if (this.selectedEditionId != null && Intrinsics.areEqual((Object)this.selectedEditionId, (Object)editionItem2.getEditionWrap().getEdition().getEditionId())) {
                editionItem2.getEditionWrap().setSelected(true);
                selectingHolder.setSelectedState(true);
            }
            viewHolder.itemView.setTag((Object)editionItem2.getEditionWrap().getEdition().getEditionId());
            // The listener is replaced on every bind and captures the item and holder currently at
            // this row.
            viewHolder.itemView.setOnClickListener(view -> this.selectEdition((EditionItem)editionItem, (EditionSelectingHolder)viewHolder));
        }
    }
    
    @NotNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NotNull final ViewGroup viewGroup, final int viewType) {
        Intrinsics.checkNotNullParameter((Object)viewGroup, "parent");
        // Type 1 is a selectable edition, 2 a region header and 3 the top decoration; any other
        // type gets an empty plain View.
        if (viewType != 1) {
            if (viewType != 2) {
                if (viewType != 3) {
                    final Context context = viewGroup.getContext();
                    return (RecyclerView.ViewHolder)new FallbackHolder((View)new View(context));
                }
                final EditionItemBinding inflate = EditionItemBinding.inflate(LayoutInflater.from(viewGroup.getContext()));
                Intrinsics.checkNotNullExpressionValue((Object)inflate, "inflate(LayoutInflater.from(parent.context))");
                final EditionItemViewHolder topDecorHolder = new EditionItemViewHolder(inflate);
                // Stored for getTopDecorHolder; each new type 3 holder replaces the previous one.
                this.topDecorHolder = topDecorHolder;
                return (RecyclerView.ViewHolder)topDecorHolder;
            }
            else {
                final ItemEditionRegionBinding regionBinding = ItemEditionRegionBinding.inflate(LayoutInflater.from(viewGroup.getContext()));
                Intrinsics.checkNotNullExpressionValue((Object)regionBinding, "inflate(LayoutInflater.from(parent.context))");
                return (RecyclerView.ViewHolder)new EditionRegionHolder(regionBinding);
            }
        }
        else {
            final ItemEditionSelectingBinding selectingBinding = ItemEditionSelectingBinding.inflate(LayoutInflater.from(viewGroup.getContext()));
            Intrinsics.checkNotNullExpressionValue((Object)selectingBinding, "inflate(\n               \u2026xt)\n                    )");
            return (RecyclerView.ViewHolder)new EditionSelectingHolder(selectingBinding);
        }
    }
    
    public final void setEditionItems(@NotNull final List<? extends IEditionItem> editionItems) {
        Intrinsics.checkNotNullParameter((Object)editionItems, "editionItems");
        // The old items are replaced and every row is redrawn; selectedEditionId is kept.
        this.items.clear();
        this.items.addAll((Collection<? extends IEditionItem>)editionItems);
        this.notifyDataSetChanged();
    }
    
    public final void setSelectedEditionId(@Nullable final String selectedEditionId) {
        // Nothing is redrawn here; the new id takes effect on the next bind.
        this.selectedEditionId = selectedEditionId;
    }
    
    public final void setTopDecorHolder(@Nullable final EditionItemViewHolder topDecorHolder) {
        this.topDecorHolder = topDecorHolder;
    }
}
