/*
 * RecyclerView holder for one settings row, with title, description and value text views. The
 * constructor sets the default typeface and a click listener, and works out shared text sizes from
 * the screen size the first time a holder is built. bind applies the theme colours on every call
 * and rewrites the texts and visibility only when the item differs from the one bound before.
 * setThemeMode sets the mode those colours use.
 */
package com;

import africa.sputniknews.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SettingViewHolder extends RecyclerView.ViewHolder {
    /**
     * The text sizes are static and shared by every holder; Float.MIN_NORMAL, which is below 1,
     * marks them as not yet worked out.
     */
    public static float titleTextSize = Float.MIN_NORMAL;
    public static float valueTextSize = Float.MIN_NORMAL;
    public static float descriptionTextSize = Float.MIN_NORMAL;
    public final TextView valueView;
    public final TextView descriptionView;
    public final TextView titleView;
    public ItemData item;
    public int themeMode;

    public SettingViewHolder(View v) {
        super(v);
        titleView = v.findViewById(R.id.item_setting_button_text_view);
        descriptionView = v.findViewById(R.id.item_setting_button_description_text_view);
        valueView = v.findViewById(R.id.item_setting_button_value_text_view);
        titleView.setTypeface(TypefaceProvider.getInstance().getDefaultTypeface());
        descriptionView.setTypeface(TypefaceProvider.getInstance().getDefaultTypeface());
        valueView.setTypeface(TypefaceProvider.getInstance().getDefaultTypeface());
        v.setOnClickListener(new SettingsItemClickListener());
        // Runs only until the sizes are set: a small screen gives title and value 16 and
        // description 14, any other screen gives 22 and 20. setTextSize reads these as scaled
        // pixels.
        if (titleTextSize < 1f) {
            if (DeviceUtils.isSmallScreen()) {
                titleTextSize = 16f;
            } else {
                titleTextSize = 22f;
            }
            valueTextSize = titleTextSize;
        }
        if (descriptionTextSize < 1f) {
            if (DeviceUtils.isSmallScreen()) {
                descriptionTextSize = 14f;
            } else {
                descriptionTextSize = 20f;
            }
        }
        titleView.setTextSize(titleTextSize);
        descriptionView.setTextSize(descriptionTextSize);
        valueView.setTextSize(valueTextSize);
    }

    public void bind(ItemData item, int position) {
        // Colours are applied again on every call, even for the same item, so a change of theme
        // mode appears on rebinding; setThemeMode must run before bind for this.
        itemView.setBackgroundColor(ThemeColors.getWhiteOrBlackGray(itemView.getContext(), themeMode));
        titleView.setTextColor(ThemeColors.getBlackOrWhite(itemView.getContext(), themeMode));
        descriptionView.setTextColor(ThemeColors.getDescriptionTextSettings(itemView.getContext(), themeMode));
        valueView.setTextColor(ThemeColors.getValueTextSettings(itemView.getContext(), themeMode));

        // Rebinding an equal item skips the text, visibility and tag work below.
        if (this.item != null && this.item.equals(item)) {
            return;
        }
        this.item = item;
        // The description row follows getUrl and the value row follows getImageUrl; each row is
        // hidden when its string is null or empty.
        if (TextUtils.isEmpty(item.getUrl())) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(this.item.getImageUrl())) {
            valueView.setVisibility(View.GONE);
        } else {
            valueView.setVisibility(View.VISIBLE);

        }
        valueView.setText(this.item.getImageUrl());
        descriptionView.setText(this.item.getUrl());
        titleView.setText(this.item.getSubtitle());
        // The bound item is stored as the row view's tag.
        itemView.setTag(this.item);
    }

    public void setThemeMode(int themeMode) {
        this.themeMode = themeMode;
    }
}
