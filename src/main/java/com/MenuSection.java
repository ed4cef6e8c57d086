/*
 * An expandable side-menu section for the FlexibleAdapter list: a header row whose feeds are added
 * as sub-items. Each added sub-item is pointed back at this section before it joins the list.
 * Binding reads the stored theme (key "settings_theme", 0 when unset) on every bind, so a theme
 * change shows once the row is bound again. Two sections count as the same item when their ids
 * match, whatever their key or header.
 */
package com;

import africa.sputniknews.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import eu.davidea.flexibleadapter.FlexibleAdapter;
import eu.davidea.flexibleadapter.items.AbstractExpandableItem;
import eu.davidea.flexibleadapter.items.IFlexible;
import eu.davidea.viewholders.ExpandableViewHolder;
import ru.belrolia.reader4.ApiEngineHelper;

/**
 * A section of the main menu: a header row that folds its feeds in and out. It starts unfolded when
 * the section is active (the stored flag under key, on by default).
 */
public final class MenuSection extends AbstractExpandableItem<MenuSection.HeaderViewHolder, MenuSubItem>
        implements HeaderRef {
    /**
     * Sole basis of equals and hashCode, so it must not be null: both dereference it.
     */
    public final String id;
    public final String key;
    public final SectionHeader header;

    /**
     * The initial fold state comes only from isActive; the caller works out the stored flag.
     */
    public MenuSection(String id, String key, boolean isActive, SectionHeader header) {
        this.id = id;
        this.key = key;
        this.header = header;
        setExpanded(isActive);
    }

    @Override
    public MenuSection addSubItem(MenuSubItem subItem) {
        // The back-reference is set before the sub-item joins the list, so it already points at
        // this section when the adapter holds it; returning this lets calls be chained.
        subItem.setHeaderRef(this);
        super.addSubItem(subItem);
        return this;
    }

    /**
     * False until at least one sub-item has been added through addSubItem.
     */
    public boolean hasItems() {
        return hasSubItems();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.menu_recycler_section;
    }

    @Override
    public HeaderViewHolder createViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
        return new HeaderViewHolder(view, adapter);
    }

    @Override
    public void bindViewHolder(FlexibleAdapter<IFlexible> adapter, HeaderViewHolder holder, int position, List<Object> payloads) {
        // The theme is read at bind time rather than kept in the item, so the header's colours
        // follow the latest stored value.
        holder.bind(this, ApiEngineHelper.getInstance().getIntValue("settings_theme", 0));
    }

    @Override
    public boolean equals(Object obj) {
        // The instanceof test also turns a null argument into false.
        return obj instanceof MenuSection && id.equals(((MenuSection) obj).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "Section[" + id + "]";
    }

    /**
     * The header row: the section title and a fold icon; a tap folds the section in or out.
     */
    public static final class HeaderViewHolder extends ExpandableViewHolder {
        final TextView titleView;
        final ImageView expansionView;
        final View bottomLine;

        HeaderViewHolder(View view, FlexibleAdapter<IFlexible> adapter) {
            super(view, adapter, true);
            titleView = view.findViewById(R.id.expandable_header_title);
            expansionView = view.findViewById(R.id.expandable_header_expansion_view);
            bottomLine = view.findViewById(R.id.expandable_header_bottom_line);
        }

        /**
         * Every colour is looked up for the given theme, so a rebind after a theme change
         * recolours the title, background and bottom line together; the icon follows the section's
         * current expansion state.
         */
        void bind(MenuSection section, int theme) {
            titleView.setText(section.header.title);
            titleView.setTypeface(TypefaceProvider.getInstance().getHeaderTypeface());
            titleView.setTextColor(ThemeColors.getMenuItemHeaderText(itemView.getContext(), theme));
            itemView.setBackgroundColor(ThemeColors.getMenuItemHeaderBg(itemView.getContext(), theme));
            bottomLine.setBackgroundColor(ThemeColors.getMenuItemHeaderBottomLine(itemView.getContext(), theme));
            expansionView.setImageResource(section.isExpanded() ? R.drawable.expand_button : R.drawable.collapse_button);
        }
    }
}
