/*
 * RecyclerView adapter for the settings screen. Each ItemData's type picks a holder in
 * onCreateViewHolder. onBindViewHolder fills that holder with the item and the current theme
 * number, and every holder uses the theme number to pick its colours. setData and setTheme both
 * rebind the whole list, so a theme change repaints every visible row.
 */
package com;

import africa.sputniknews.R;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the settings list. The item type picks the row: 0 is a switch, 2 a button row, 4 a
 * section title, 5 a plain spacer and 6 a block separator.
 */
public class SettingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Activity activity;
    /**
     * Starts empty, so the list shows nothing until setData.
     */
    public List<ItemData> items = new ArrayList<>();
    public int theme;

    public SettingsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<ItemData> items) {
        // The caller's list is kept, not copied, so later changes to it show only after another
        // notify.
        this.items = items;
        notifyDataSetChanged();
    }

    public void setTheme(int theme) {
        this.theme = theme;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Only 0, 2, 4 and 6 have their own layouts; every other type, 5 included, gets the spacer
        // with a BlockSeparatorViewHolder.
        switch (viewType) {
            case 0:
                return new SwitchHolder(inflater.inflate(R.layout.item_setting_switch, parent, false));
            case 2:
                return new SettingViewHolder(inflater.inflate(R.layout.item_setting_button, parent, false));
            case 4:
                return new TitleHolder(inflater.inflate(R.layout.item_setting_title, parent, false));
            case 6:
                return new BlockSeparatorViewHolder(inflater.inflate(R.layout.item_setting_block_separator, parent, false));
            default:
                return new BlockSeparatorViewHolder(inflater.inflate(R.layout.item_setting_spacer, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemData item = items.get(position);
        // The final else casts to BlockSeparatorViewHolder, which holds because onCreateViewHolder
        // creates no other holder types.
        if (holder instanceof SettingViewHolder) {
            ((SettingViewHolder) holder).setThemeMode(theme);
            ((SettingViewHolder) holder).bind(item, position);
        } else if (holder instanceof SwitchHolder) {
            ((SwitchHolder) holder).bind(item, theme);
        } else if (holder instanceof TitleHolder) {
            ((TitleHolder) holder).bind(item, theme);
        } else {
            ((BlockSeparatorViewHolder) holder).setStyle(theme);
            ((BlockSeparatorViewHolder) holder).applyBackground(item, position);
        }
    }

    /**
     * A switch row; its listener writes the setting the row's subtitle names.
     */
    public static class SwitchHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descriptionView;
        public final SwitchCompat switchView;
        /**
         * One listener per holder, pointed at a new item on each bind instead of being created
         * again.
         */
        public final SettingsSwitchListener listener = new SettingsSwitchListener();

        public SwitchHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.item_setting_switch_text_view);
            descriptionView = v.findViewById(R.id.item_setting_switch_description_text_view);
            switchView = v.findViewById(R.id.item_setting_switch);
            // Typefaces do not depend on the theme, so they are set once here, while colours are
            // set in bind.
            titleView.setTypeface(TypefaceProvider.getInstance().getDefaultTypeface());
            descriptionView.setTypeface(TypefaceProvider.getInstance().getDefaultTypeface());
            // A tap anywhere on the row flips the switch, which then goes through the same checked
            // listener as a tap on the switch itself.
            v.setOnClickListener(view -> switchView.toggle());
        }

        public void bind(ItemData item, int theme) {
            itemView.setBackgroundColor(ThemeColors.getWhiteOrBlackGray(itemView.getContext(), theme));
            titleView.setTextColor(ThemeColors.getBlackOrWhite(itemView.getContext(), theme));
            descriptionView.setTextColor(ThemeColors.getDescriptionTextSettings(itemView.getContext(), theme));
            // The title shows the item's subtitle and the description shows its url; the
            // description is hidden when the url is empty or null.
            titleView.setText(item.getSubtitle());
            descriptionView.setText(item.getUrl());
            descriptionView.setVisibility(TextUtils.isEmpty(item.getUrl()) ? View.GONE : View.VISIBLE);
            // The item is set before the state, so the listener sees the new row and skips an
            // unchanged value.
            listener.setItem(item);
            // The listener is detached while the bound state is applied, so rebinding a recycled
            // row writes no setting and only user changes reach the listener.
            switchView.setOnCheckedChangeListener(null);
            switchView.setChecked(item.isEnabled());
            switchView.setOnCheckedChangeListener(listener);
        }
    }

    /**
     * A section title without an action.
     */
    public static class TitleHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public TitleHolder(View v) {
            super(v);
            titleView = v.findViewById(R.id.item_setting_title_text_view);
            // Bold typeface, set once; the colour follows the theme in bind.
            titleView.setTypeface(TypefaceProvider.getInstance().getBoldTypeface());
        }

        public void bind(ItemData item, int theme) {
            titleView.setTextColor(ThemeColors.getValueTextSettings(itemView.getContext(), theme));
            titleView.setText(item.getSubtitle());
        }
    }
}
